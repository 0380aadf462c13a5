// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

import android.content.Context;

public class N0_2 {
    public Context context;

    public static void a(Context context, N0_2 target) {
        target.context = context;
    }
}
