// Stand-in for the Pangle SDK's PAGNativeAd (not served): no network; no fill unless a test sets testFillPrice.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PAGNativeAd {
    /** Set by a test to make the next loads fill at this price; null means no fill. */
    public static Double testFillPrice;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private final PAGNativeAdData nativeAdData = new PAGNativeAdData();
    private PAGNativeAdInteractionListener interactionListener;

    /**
     * Sends no request, unlike Pangle.
     */
    public static void loadAd(String slotId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        Double fill = testFillPrice;
        if (fill == null) {
            listener.onError(20001, "no fill");
            return;
        }
        PAGNativeAd ad = new PAGNativeAd();
        ad.mediaExtraInfo.put("price", fill);
        listener.onAdLoaded(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public PAGNativeAdData getNativeAdData() {
        return nativeAdData;
    }

    /**
     * Only keeps the listener; unlike Pangle, the views are not tracked, so no show or click is
     * reported.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, PAGNativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void win(Double price) {
    }

    public void loss(Double price, String reason, String winBidder) {
    }
}
