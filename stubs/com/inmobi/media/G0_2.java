// Stand-in for an internal InMobi SDK class (not served): its exit-info lambda.
package com.inmobi.media;

import android.app.ApplicationExitInfo;

public class G0_2 {
    public ApplicationExitInfo exitInfo;

    public static void a(G0_2 target, ApplicationExitInfo exitInfo) {
        target.exitInfo = exitInfo;
    }
}
