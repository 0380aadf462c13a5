// Stand-in for the BidMachine SDK's InternalGAMAd (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.ads.networks.gam;

import android.content.Context;

public class InternalGAMAd {
    public boolean destroyed;

    /** Its destroy lambda (app.runnables.TaskRunnable kind 9). */
    public static void d(InternalGAMAd ad) {
        ad.destroyed = true;
    }

    public static void b(InternalGAMAd ad, Context context, InternalLoadListener listener) {
    }
}
