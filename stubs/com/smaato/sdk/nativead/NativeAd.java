// Stand-in for the Smaato SDK's NativeAd (not served): called members only, no network.
package com.smaato.sdk.nativead;

import com.smaato.sdk.core.lifecycle.Lifecycle;

/** No network: a load fills only when its request carries a UB unique id, i.e. a bid a test gave to UnifiedBidding. */
public class NativeAd {
    public interface Listener {
        void onAdLoaded(NativeAd nativeAd, NativeAdRenderer renderer);

        void onAdFailedToLoad(NativeAd nativeAd, NativeAdError error);

        void onAdClicked(NativeAd nativeAd);

        void onAdImpressed(NativeAd nativeAd);

        void onTtlExpired(NativeAd nativeAd);
    }

    /**
     * Calls back before returning; the real SDK calls the listener after its ad request completes.
     */
    public static void loadAd(Lifecycle lifecycle, NativeAdRequest request, Listener listener) {
        NativeAd nativeAd = new NativeAd();
        if (request.uniqueUBId != null) {
            listener.onAdLoaded(nativeAd, new NativeAdRenderer());
        } else {
            listener.onAdFailedToLoad(nativeAd, NativeAdError.NO_AD_AVAILABLE);
        }
    }
}
