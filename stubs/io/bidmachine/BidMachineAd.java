// Stand-in for the BidMachine SDK's BidMachineAd (not served): its log lambda.
package io.bidmachine;

public class BidMachineAd {
    /** A merged lambda of the ad (app.runnables.TaskRunnable kind 8): b(..) marks it run. */
    public static class d {
        public boolean done;

        public static void b(d task) {
            task.done = true;
        }
    }

    public static String describeAd(BidMachineAd ad, String message) {
        return ad + ": " + message;
    }
}
