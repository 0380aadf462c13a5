// Stand-in for the HyBid SDK's PNAPIContentInfoView (not served).
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

public class PNAPIContentInfoView extends FrameLayout {
    public PNAPIContentInfoView(Context context) {
        super(context);
    }

    public void closeLayout() {
        setVisibility(GONE);
    }
}
