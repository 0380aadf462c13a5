// Stand-in for the BidMachine SDK's NativeMediaView (not served): a plain container.
package io.bidmachine.nativead.view;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeMediaView extends FrameLayout {
    public NativeMediaView(Context context) {
        super(context);
    }
}
