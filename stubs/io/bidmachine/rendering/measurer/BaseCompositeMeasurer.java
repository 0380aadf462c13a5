// Stand-in for the BidMachine SDK's BaseCompositeMeasurer (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.rendering.measurer;

import android.os.Handler;

public class BaseCompositeMeasurer {
    public static void a(BaseCompositeMeasurer measurer, Handler handler, Runnable runnable) {
    }
}
