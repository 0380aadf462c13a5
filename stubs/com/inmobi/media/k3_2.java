// Stand-in for an internal InMobi SDK class (not served): its display-metrics lambdas.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

import java.util.Map;

public final class k3_2 {
    public static Object lastValue;

    public static void b(WindowInsets insets, Context context) {
        lastValue = insets;
    }

    public static void a(Map<?, ?> values, Context context) {
        lastValue = values;
    }

    public static void a(Integer value, Context context) {
        lastValue = value;
    }
}
