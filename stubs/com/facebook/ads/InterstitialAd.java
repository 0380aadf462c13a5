// Stand-in for Audience Network's InterstitialAd (not served): renders nothing; loading with a bid payload succeeds, show reports display, impression and dismissal.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    /**
     * Any non-empty payload counts as loaded without being checked, and the listener hears at
     * once, while Audience Network fetches the ad over the network.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loaded = config.bid != null && !config.bid.isEmpty();
        if (listener == null) return;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Nothing is displayed, and displayed, impression and dismissed are reported back to back,
     * while Audience Network opens a full-screen ad and reports dismissal when the user closes it.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    @Override public String getPlacementId() {
        return placementId;
    }

    @Override public void destroy() {
        listener = null;
        loaded = false;
    }

    public static class InterstitialLoadAdConfig {
        private final String bid;
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(String bid, InterstitialAdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class InterstitialLoadConfigBuilder {
        private String bid;
        private InterstitialAdListener listener;

        public InterstitialLoadConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(bid, listener);
        }
    }
}
