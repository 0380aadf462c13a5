// Stand-in for an internal Fyber FairBid SDK class (not served): its banner resize lambda.
package com.fyber.fairbid;

import android.view.View;
import android.view.ViewGroup;

public class yc {
    public static void a(yc target, View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
