// Stand-in for ExoPlayer's Util helpers under the tree's name (ExoPlayer's own Util is used for the work).
package util;

import android.os.Handler;

import com.google.android.exoplayer2.util.Util;

public final class HandlerUtils {
    /** The device's API level (ExoPlayer's Util.SDK_INT). */
    public static final int level = Util.SDK_INT;

    public static int ceilDivide(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }

    public static boolean post(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }
}
