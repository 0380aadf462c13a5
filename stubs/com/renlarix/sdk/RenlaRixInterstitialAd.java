// Stand-in for the RenlaRix SDK's RenlaRixInterstitialAd (not served): no network; a bidding token loads, showing
// reports rendered then closed at once.
package com.renlarix.sdk;

import android.content.Context;

public class RenlaRixInterstitialAd {
    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();

        void onAdClicked();

        void onAdExpired();

        void onAdClosed();

        void onAdError(AdError adError);
    }

    private final String placementId;
    private Listener listener;
    private boolean muted;
    private boolean loaded;

    public RenlaRixInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAdFromBiddingToken(String token) {
        loaded = token != null && !token.isEmpty();
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdNotFilled();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The SDK's internal expiry lambda: a loaded ad is dropped. */
    public static Object d(RenlaRixInterstitialAd ad) {
        ad.loaded = false;
        return null;
    }

    public void showAd() {
        if (listener == null) {
            return;
        }
        if (!loaded) {
            listener.onAdError(new AdError(2, "not loaded"));
            return;
        }
        loaded = false;
        listener.onAdRendered();
        listener.onAdClosed();
    }
}
