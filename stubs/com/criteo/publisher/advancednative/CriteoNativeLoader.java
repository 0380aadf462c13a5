// Stand-in for the Criteo SDK's CriteoNativeLoader (not served): no network, no fill.
package com.criteo.publisher.advancednative;

public class CriteoNativeLoader {
    public CriteoNativeAd lastAd;

    /** Its delivery lambda: the loaded ad is handed over. */
    public static void a(CriteoNativeLoader loader, CriteoNativeAd ad) {
        loader.lastAd = ad;
    }
}
