// Stand-in for the Smaato SDK's VastElementView (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in view: no web content; it keeps the URI and size it is given. */
public class VastElementView extends FrameLayout {
    public String loadedUri;

    public VastElementView(Context context) {
        super(context);
    }

    public void load(String uri) {
        this.loadedUri = uri;
    }

    public void setSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public static boolean b(GestureDetector detector, View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public static void a(VastElementView elementView, int width, int height) {
    }
}
