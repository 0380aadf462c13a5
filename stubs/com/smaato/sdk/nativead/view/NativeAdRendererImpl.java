// Stand-in for the Smaato SDK's NativeAdRendererImpl (not served): records the clicked view.
package com.smaato.sdk.nativead.view;

import android.view.View;

public class NativeAdRendererImpl {
    public View clickedView;

    public static void b(NativeAdRendererImpl target, View view) {
        target.clickedView = view;
    }
}
