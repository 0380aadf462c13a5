// Stand-in for the Alx (AlgoriX) SDK's AlxNativeAdLoader (not served): no network; no fill unless a test sets testFillPrice.
package com.alxad.api.nativead;

import android.content.Context;

import com.alxad.api.AlxAdParam;

import java.util.Collections;

public class AlxNativeAdLoader {
    /** Set by a test to make the next loads fill at this price; null means no fill. */
    public static Double testFillPrice;

    private final String adId;

    private AlxNativeAdLoader(String adId) {
        this.adId = adId;
    }

    public void loadAd(AlxAdParam param, AlxNativeAdLoadedListener listener) {
        // Ignores param and adId and sends no request, unlike the Alx SDK; the listener is called
        // at once.
        Double fill = testFillPrice;
        if (listener == null) return;
        if (fill == null) {
            listener.onAdFailed(1100, "no fill");
        } else {
            listener.onAdLoaded(Collections.singletonList(new AlxNativeAd(fill)));
        }
    }

    public static class Builder {
        private final String adId;

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public AlxNativeAdLoader build() {
            return new AlxNativeAdLoader(adId);
        }
    }
}
