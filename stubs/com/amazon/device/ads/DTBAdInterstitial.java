// Stand-in for the Amazon APS SDK's DTBAdInterstitial (not served): renders nothing; a fetch of a non-empty bid info loads, show reports open, impression and close.
package com.amazon.device.ads;

import android.app.Activity;
import android.view.View;

public class DTBAdInterstitial {
    private final View view;
    private final DTBAdInterstitialListener listener;
    private boolean loaded;

    public DTBAdInterstitial(Activity activity, DTBAdInterstitialListener listener) {
        this.view = new View(activity);
        this.listener = listener;
    }

    public void fetchAd(String bidInfo) {
        loaded = bidInfo != null && !bidInfo.isEmpty();
        if (listener == null) return;
        if (loaded) {
            listener.onAdLoaded(view);
        } else {
            listener.onAdFailed(view);
        }
    }

    /**
     * Shows no full-screen ad as APS does; reports open, impression and close at once.
     */
    public void show() {
        if (!loaded || listener == null) return;
        loaded = false;
        listener.onAdOpen(view);
        listener.onImpressionFired(view);
        listener.onAdClosed(view);
    }
}
