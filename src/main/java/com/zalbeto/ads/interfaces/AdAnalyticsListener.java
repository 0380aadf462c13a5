/*
 * Receives analytics for ad clicks, ad impressions with their revenue, and free-form events.
 */
package com.zalbeto.ads.interfaces;

import androidx.annotation.Nullable;

public interface AdAnalyticsListener {

    /**
     * refreshCount is passed through as given.
     */
    void trackAdClick(String networkTag, String adUnitId, String adType, String adSize, String adRequestId, int refreshCount);

    void trackAdImpression(String networkTag, String adUnitId, double revenue, String adType, String adSize);

    /**
     * The label may be null, and params may be empty.
     */
    void trackEvent(String event, String action, @Nullable String label, double value, String... params);

}
