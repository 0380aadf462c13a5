// Stand-in for the Criteo SDK's MRAID activity helper (obfuscated, not served): applies orientation properties.
package U9;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import W1.x_2;

public final class G_2 {
    public static void W(Activity activity, boolean allowOrientationChange, x_2 forceOrientation) {
        int requested;
        if (forceOrientation == x_2.PORTRAIT) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (forceOrientation == x_2.LANDSCAPE) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            requested = allowOrientationChange ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_LOCKED;
        }
        activity.setRequestedOrientation(requested);
    }
}
