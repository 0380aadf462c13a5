// Stand-in for the Smaato SDK's SmaatoSdkViewDelegate (not served): records the clicked view.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public class SmaatoSdkViewDelegate {
    public View clickedView;
    /** Stand-in: the last content shown and whether it was shown. */
    public com.smaato.sdk.core.ui.AdContentView shownContent;
    public Boolean shown;

    public static void a(SmaatoSdkViewDelegate delegate, com.smaato.sdk.core.ui.AdContentView content, Boolean shown) {
        delegate.shownContent = content;
        delegate.shown = shown;
    }

    public static void b(SmaatoSdkViewDelegate target, View view) {
        target.clickedView = view;
    }
}
