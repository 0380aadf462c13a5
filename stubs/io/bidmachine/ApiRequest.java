// Stand-in for the BidMachine SDK's ApiRequest (not served): its failure log lambda.
package io.bidmachine;

import java.net.URLConnection;

public class ApiRequest {
    public static String describeFailure(Throwable error, URLConnection connection) {
        return "Request to " + (connection != null ? connection.getURL() : null) + " failed: " + error;
    }
}
