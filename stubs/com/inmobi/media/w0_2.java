// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

import android.content.Context;

import org.json.JSONObject;

public class w0_2 {
    public Object value;

    public static void a(Context context, w0_2 target) {
        target.value = context;
    }

    public static void a(w0_2 target, qb value) {
        target.value = value;
    }

    public static void a(w0_2 target, JSONObject value) {
        target.value = value;
    }
}
