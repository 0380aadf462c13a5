// Stand-in for the BidMachine SDK's internal error log lambda (not served).
package io.bidmachine;

import io.bidmachine.utils.BMError;

public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String describe(BMError error) {
        return "Error: " + error;
    }
}
