// Stand-in for an internal InMobi SDK view listener (obfuscated, not served): records the clicked view.
package com.inmobi.media;

import android.view.View;

public class z6_2 {
    public View clickedView;

    public static void a(z6_2 target, View view) {
        target.clickedView = view;
    }
}
