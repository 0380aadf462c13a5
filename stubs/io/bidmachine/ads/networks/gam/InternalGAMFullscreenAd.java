// Stand-in for the BidMachine SDK's InternalGAMFullscreenAd (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.ads.networks.gam;

import android.app.Activity;

public class InternalGAMFullscreenAd {
    public static void h(InternalGAMFullscreenAd ad, Activity activity, InternalGAMFullscreenAdPresentListener listener) {
    }
}
