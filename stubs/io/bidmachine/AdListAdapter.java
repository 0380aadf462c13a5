// Stand-in for the BidMachine SDK's internal ad adapter (not served): its state and the log-message lambdas about it.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class AdListAdapter {
    private final String name;
    private String state = "idle";

    public AdListAdapter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "AdListAdapter[" + name + "]";
    }

    public static String describeShow(AdListAdapter adapter) {
        return adapter + ": show";
    }

    public static String describeRequest(AdListAdapter adapter) {
        return adapter + ": request";
    }

    public static String describeLoad(AdListAdapter adapter) {
        return adapter + ": load";
    }

    public static String describeExpiration(AdListAdapter adapter) {
        return adapter + ": expired";
    }

    public static String describeState(AdListAdapter adapter) {
        return adapter + ": state " + adapter.state;
    }

    public static String describeDestroy(AdListAdapter adapter) {
        return adapter + ": destroy";
    }

    /** The adapter's callbacks toward the ad; the static members are the SDK's lambdas about them. */
    public static class Callbacks {
        private final AdListAdapter adapter;

        public Callbacks(AdListAdapter adapter) {
            this.adapter = adapter;
        }

        public AdListAdapter getAdapter() {
            return adapter;
        }

        public static String describeLoadError(BMError error) {
            return "onAdLoadFailed: " + error;
        }

        public static String describeShowError(BMError error) {
            return "onAdShowFailed: " + error;
        }

        public static void notifyLoadFailed(BMError error, AdProcessCallback callback) {
            callback.processLoadFail(error);
        }

        public static void notifyShowFailed(BMError error, AdProcessCallback callback) {
            callback.processShowFail(error);
        }

        public static String describeImpression(AdListAdapter adapter) {
            return adapter + ": onAdImpression";
        }

        public static String describeShown(AdListAdapter adapter) {
            return adapter + ": onAdShown";
        }

        public static String describeLoaded(AdListAdapter adapter) {
            return adapter + ": onAdLoaded";
        }

        public static String describeFinished(AdListAdapter adapter) {
            return adapter + ": onAdFinished";
        }

        public static String describeExpired(AdListAdapter adapter) {
            return adapter + ": onAdExpired";
        }

        public static String describeClose(AdListAdapter adapter) {
            return adapter + ": onAdClosed";
        }

        public static String describeDestroyed(AdListAdapter adapter) {
            return adapter + ": onAdDestroyed";
        }

        public static String describeClick(AdListAdapter adapter) {
            return adapter + ": onAdClicked";
        }

        public static String describeCallbacks(Callbacks callbacks, AdListAdapter adapter) {
            return "callbacks of " + callbacks.adapter + " for " + adapter;
        }
    }
}
