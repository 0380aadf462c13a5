// Stand-in for the Criteo SDK's banner MRAID controller (obfuscated, not served).
package com.criteo.publisher;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.criteo.publisher.logging.Logger;

import W1.B_2;
import W1.x_2;

public class s_2 {
    /** The banner's web view and the banner view holding it. */
    public static class AdWebView extends WebView {
        public CriteoBannerView parentContainer;

        public AdWebView(Context context) {
            super(context);
        }
    }

    /** The expanded state: a = the expanded placeholder, b = the activity showing it. */
    public static class ExpandedState {
        public Object a;
        public Activity b;
    }

    public B_2 j = B_2.LOADING;
    public final AdWebView q;
    public final Logger m;
    public kotlin.Pair<Boolean, x_2> x;
    public final ExpandedState expandedState = new ExpandedState();

    public s_2(AdWebView webView, Logger logger) {
        this.q = webView;
        this.m = logger;
    }

    public ExpandedState t() {
        return expandedState;
    }

    /** Runs one of the controller's MRAID actions (close button, click). */
    public void f(Runnable action) {
        action.run();
    }

    /** Back to the default state after a resize. */
    public void y() {
        j = B_2.DEFAULT;
    }

    /** Closed: hidden from a default banner, default from an expanded or resized one. */
    public void x() {
        j = j == B_2.DEFAULT ? B_2.HIDDEN : B_2.DEFAULT;
    }
}
