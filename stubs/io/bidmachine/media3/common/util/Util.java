// Stand-in for the BidMachine SDK's Util (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.common.util;

import concurrent.AsyncTransform;
import concurrent.ListenableResult;
import concurrent.SettableResult;

public final class Util {
    private Util() {
    }

    public static void e(SettableResult result, Runnable runnable, Object value) {
    }

    public static void d(ListenableResult input, SettableResult output, AsyncTransform transform) {
    }
}
