// Stand-in for the Smaato SDK's WatermarkImageButton (not served): records the clicked view.
package com.smaato.sdk.core.ui;

import android.view.View;

public class WatermarkImageButton {
    public View clickedView;

    public static void a(WatermarkImageButton target, View view) {
        target.clickedView = view;
    }
}
