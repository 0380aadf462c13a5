package com.zalbeto.ads.interfaces;

import androidx.annotation.Nullable;

public interface AdAnalyticsListener {

    /**
     * gaCountValue is passed through as given.
     */
    void trackAdClick(String adType, String adSource, String adId, String adGroup, String adScreenName, int gaCountValue);

    void trackAdImpression(String adSource, String adId, double adNetworkRevenue, String payload, String adType);

    /**
     * label may be null; params may be empty.
     */
    void trackEvent(String event, String action, @Nullable String label, double value, String... params);

}
