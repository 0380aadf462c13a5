// Stand-in for the BidMachine SDK's InternalFullscreenAd (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.ads.networks.gam_dynamic;

import android.app.Activity;

public class InternalFullscreenAd {
    public static void i(InternalFullscreenAd ad, Activity activity, InternalFullscreenAdPresentListener listener) {
    }
}
