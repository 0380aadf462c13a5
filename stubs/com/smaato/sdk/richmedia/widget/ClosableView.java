// Stand-in for the Smaato SDK's ClosableView (not served): a click on its close control closes it.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

public class ClosableView {
    public boolean closed;

    public static void a(ClosableView target, View view) {
        target.closed = true;
    }
}
