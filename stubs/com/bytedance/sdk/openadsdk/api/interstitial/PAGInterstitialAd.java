// Stand-in for the Pangle SDK's PAGInterstitialAd (not served): no network; no fill unless a test sets testFillPrice.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PAGInterstitialAd {
    /** Set by a test to make the next loads fill at this price; null means no fill. */
    public static Double testFillPrice;

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private PAGInterstitialAdInteractionListener interactionListener;

    public static void loadAd(String slotId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        Double fill = testFillPrice;
        if (fill == null) {
            listener.onError(20001, "no fill");
            return;
        }
        PAGInterstitialAd ad = new PAGInterstitialAd();
        ad.mediaExtraInfo.put("price", fill);
        listener.onAdLoaded(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /** Shows nothing on screen: reports the show to the listener. */
    public void show(Activity activity) {
        // The dismissal is never reported here, unlike Pangle, where closing the ad calls
        // onAdDismissed.
        if (interactionListener != null) {
            interactionListener.onAdShowed();
        }
    }

    public void win(Double price) {
    }

    public void loss(Double price, String reason, String winBidder) {
    }
}
