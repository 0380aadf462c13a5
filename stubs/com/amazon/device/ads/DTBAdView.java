// Stand-in for the Amazon APS SDK's DTBAdView (not served): renders nothing; a fetch of a non-empty bid info loads.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class DTBAdView extends FrameLayout {
    private DTBAdBannerListener listener;

    public DTBAdView(Context context, DTBAdBannerListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Renders no creative, as APS would; any non-empty bid info reports a load.
     */
    public void fetchAd(String bidInfo) {
        if (listener == null) return;
        if (bidInfo == null || bidInfo.isEmpty()) {
            listener.onAdFailed(this);
        } else {
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
