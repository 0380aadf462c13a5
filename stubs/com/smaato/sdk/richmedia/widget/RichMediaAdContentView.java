// Stand-in for the Smaato SDK's RichMediaAdContentView (not served).
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class RichMediaAdContentView extends FrameLayout {
    public RichMediaAdContentView(Context context) {
        super(context);
    }

    /** Stand-in: the resize lambda lays the web view out at the resize rectangle. */
    public static void b(RichMediaAdContentView view, RichMediaWebView webView, com.smaato.sdk.richmedia.mraid.presenter.ResizeParams params) {
        view.resizeParams = params;
    }

    public com.smaato.sdk.richmedia.mraid.presenter.ResizeParams resizeParams;
}
