// Stand-in for the BidMachine SDK's internal adapter log lambdas (not served).
package io.bidmachine;

public final class AdapterMessages {
    private AdapterMessages() {
    }

    public static String describeStarted(AdListAdapter adapter) {
        return adapter + ": started";
    }

    public static String describeStopped(AdListAdapter adapter) {
        return adapter + ": stopped";
    }

    public static String describeCreated(AdListAdapter adapter) {
        return adapter + ": created";
    }
}
