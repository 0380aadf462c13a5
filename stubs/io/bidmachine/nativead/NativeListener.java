// Stand-in for the BidMachine SDK's NativeListener (not served).
package io.bidmachine.nativead;

import io.bidmachine.utils.BMError;

public interface NativeListener {
    void onAdLoaded(NativeAd ad);

    void onAdLoadFailed(NativeAd ad, BMError error);

    void onAdImpression(NativeAd ad);

    void onAdShowFailed(NativeAd ad, BMError error);

    void onAdClicked(NativeAd ad);

    void onAdExpired(NativeAd ad);
}
