// Stand-in for Audience Network's AdView (not served): renders nothing; loading with a bid payload succeeds, without one it is no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Any non-empty payload loads without being checked, the call back comes at once, and clicks
     * and impressions are never reported, while Audience Network fetches the payload's ad over the
     * network.
     */
    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        if (listener == null) return;
        if (config.bid != null && !config.bid.isEmpty()) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    @Override public String getPlacementId() {
        return placementId;
    }

    @Override public void destroy() {
        listener = null;
    }

    public static class AdViewLoadConfig {
        private final String bid;
        private final AdListener listener;

        AdViewLoadConfig(String bid, AdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private String bid;
        private AdListener listener;

        public AdViewLoadConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(bid, listener);
        }
    }
}
