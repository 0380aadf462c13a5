// Stand-in for the HyBid (PubNative) SDK's CloseableContainer (not served): a click on its close control closes it.
package net.pubnative.lite.sdk.views;

import android.view.View;

public class CloseableContainer {
    public boolean closed;

    public static void a(CloseableContainer target, View view) {
        target.closed = true;
    }
}
