// Stand-in for the RenlaRix SDK's RenlaRixBannerAd (not served): no network; a bidding token loads, an empty one is not filled.
package com.renlarix.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class RenlaRixBannerAd extends FrameLayout {
    public enum AdSize { BANNER_320x50, BANNER_300x250 }

    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();

        void onAdClicked();

        void onAdExpanded();

        void onAdCollapsed();

        void onAdExpired();

        void onAdError(AdError adError);
    }

    private final String placementId;
    private final AdSize adSize;
    private Listener listener;
    private boolean muted;
    private boolean destroyed;

    public RenlaRixBannerAd(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAdFromBiddingToken(String token) {
        if (listener == null) {
            return;
        }
        if (destroyed) {
            listener.onAdError(new AdError(1, "destroyed"));
        } else if (token == null || token.isEmpty()) {
            listener.onAdNotFilled();
        } else {
            listener.onAdLoaded();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!destroyed && listener != null) {
            listener.onAdRendered();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    /** The SDK's internal release lambda (used through the app's merged dispatcher). */
    public static Object c(RenlaRixBannerAd ad) {
        ad.destroy();
        return null;
    }
}
