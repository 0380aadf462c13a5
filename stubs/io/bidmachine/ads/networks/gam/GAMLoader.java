// Stand-in for the BidMachine SDK's GAMLoader (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.ads.networks.gam;

import io.bidmachine.AdsFormat;

public class GAMLoader {
    /** Log lambda: the ad unit a GAM ad was loaded for. */
    public static String describeAdUnit(io.bidmachine.NetworkAdUnit adUnit, InternalGAMAd ad) {
        return "GAM ad " + ad + " for " + adUnit;
    }

    public static class a_2 {
        public static void a(a_2 loader, AdsFormat format, b_2 callback) {
        }
    }

    public static class b_2 {
    }
}
