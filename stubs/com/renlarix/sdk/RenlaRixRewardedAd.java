// Stand-in for the RenlaRix SDK's RenlaRixRewardedAd (not served): no network, never filled.
package com.renlarix.sdk;

public class RenlaRixRewardedAd {
    private boolean destroyed;

    /** The SDK's internal release lambda: the ad is released and can no longer be shown. */
    public static Object c(RenlaRixRewardedAd ad) {
        ad.destroyed = true;
        return null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
