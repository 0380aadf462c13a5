// Stand-in for Audience Network's NativeAd (not served): loading with a bid payload succeeds; its texts stay empty unless a test sets them.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public String adHeadline;
    public String adBodyText;
    public String adCallToAction;

    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadConfigBuilder buildLoadAdConfig() {
        return new NativeLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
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
     * These texts stay null until set on the public fields, while Audience Network fills them from
     * the loaded ad.
     */
    public String getAdHeadline() {
        return adHeadline;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    /** Wires a click on any listed view to the listener's onAdClicked. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        // Only wires clicks, ignoring view, mediaView and iconView and logging no impression,
        // while Audience Network also fills the media and icon views.
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(this);
            });
        }
    }

    /**
     * Does nothing, so click listeners set by registerViewForInteraction stay attached.
     */
    public void unregisterView() {
    }

    @Override public String getPlacementId() {
        return placementId;
    }

    @Override public void destroy() {
        listener = null;
        loaded = false;
    }

    public static class NativeLoadAdConfig {
        private final String bid;
        private final NativeAdListener listener;

        NativeLoadAdConfig(String bid, NativeAdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class NativeLoadConfigBuilder {
        private String bid;
        private NativeAdListener listener;

        public NativeLoadConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public NativeLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(bid, listener);
        }
    }
}
