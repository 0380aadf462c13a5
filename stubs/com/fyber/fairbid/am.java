// Stand-in for a Fyber FairBid SDK internal view listener (obfuscated, not served): records the clicked view.
package com.fyber.fairbid;

import android.view.View;

public class am {
    public View clickedView;

    public static void a(am target, View view) {
        target.clickedView = view;
    }
}
