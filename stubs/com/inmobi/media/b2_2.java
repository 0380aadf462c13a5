// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

import android.view.ViewGroup;

public class b2_2 {
    public ViewGroup container;
    public android.view.View clickedView;

    /** Its click lambda: records the clicked view. */
    public static void a(b2_2 target, android.view.View view) {
        target.clickedView = view;
    }

    public static void a(b2_2 target, ViewGroup container) {
        target.container = container;
    }
}
