// Stand-in for an internal view listener of BidMachine's bundled media3 UI (obfuscated, not served): records the clicked view.
package io.bidmachine.media3.ui;

import android.view.View;

public class j_2 {
    public View clickedView;

    public static void c(j_2 target, View view) {
        target.clickedView = view;
    }
}
