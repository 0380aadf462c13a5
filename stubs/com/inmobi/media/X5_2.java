// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

import android.content.Context;

public class X5_2 {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(X5_2 target, android.content.Context context, String url, Q5_2 payload) {
    }

    public Context context;

    public static void a(X5_2 target, Context context) {
        target.context = context;
    }
}
