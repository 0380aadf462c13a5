// Stand-in for an internal Fyber FairBid SDK class (not served): its log-message lambda.
package com.fyber.fairbid;

public class xg {
    public static String a(xg target, String message) {
        return target + ": " + message;
    }
}
