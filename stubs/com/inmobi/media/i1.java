// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

import android.widget.RelativeLayout;

public class i1 {
    public RelativeLayout layout;

    public static void a(i1 target, RelativeLayout layout) {
        target.layout = layout;
    }
}
