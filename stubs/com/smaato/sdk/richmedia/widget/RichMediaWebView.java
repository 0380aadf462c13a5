// Stand-in for the Smaato SDK's RichMediaWebView (not served): called members only, no network.
package com.smaato.sdk.richmedia.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RichMediaWebView {
    /** The web view's MRAID url callback. */
    public interface Callback {
        void handleMraidUrl(String url, boolean wasClicked);
    }

    /** Whether the user has clicked the web view. */
    public boolean clicked;

    public static boolean a(GestureDetector detector, View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
