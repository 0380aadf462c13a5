// Stand-in for the RenlaRix SDK's RenlaRixOmniAd (not served): no network, never filled.
package com.renlarix.sdk;

public class RenlaRixOmniAd {
    private boolean destroyed;

    /** The SDK's internal release lambda: the ad is released and can no longer be shown. */
    public static Object f(RenlaRixOmniAd ad) {
        ad.destroyed = true;
        return null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
