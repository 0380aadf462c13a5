// Stand-in for the BidMachine SDK's InternalAd (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.ads.networks.gam_dynamic;

import android.content.Context;

public class InternalAd {
    public boolean destroyed;

    /** Its destroy lambda (app.runnables.TaskRunnable kind 10). */
    public static void a(InternalAd ad) {
        ad.destroyed = true;
    }

    public static void e(InternalAd ad, Context context, InternalLoadListener listener) {
    }
}
