// Stand-in for the Pangle SDK's PAGBannerAd (not served): no network; no fill unless a test sets testFillPrice.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.HashMap;
import java.util.Map;

public class PAGBannerAd {
    /** Set by a test to make the next loads fill at this price; null means no fill. */
    public static Double testFillPrice;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private View bannerView;
    private PAGBannerAdInteractionListener interactionListener;

    /**
     * No request goes out, unlike Pangle; a fill needs testFillPrice and a context from
     * PAGSdk.init, and the listener is called at once.
     */
    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        Double fill = testFillPrice;
        if (fill == null || PAGSdk.getContext() == null) {
            listener.onError(20001, "no fill");
            return;
        }
        PAGBannerAd ad = new PAGBannerAd();
        ad.mediaExtraInfo.put("price", fill);
        ad.bannerView = new FrameLayout(PAGSdk.getContext());
        listener.onAdLoaded(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void win(Double price) {
    }

    public void loss(Double price, String reason, String winBidder) {
    }

    public void destroy() {
        bannerView = null;
        interactionListener = null;
    }
}
