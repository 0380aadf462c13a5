// Stand-in for an internal InMobi SDK click handler (obfuscated, not served): reports a click to its ad unit.
package com.inmobi.media;

import android.view.View;

public class x7 {
    public View clickedView;

    public static void a(x7 target, W6 unit, View view) {
        target.clickedView = view;
        unit.clicks++;
    }
}
