/*
 * Ad lifecycle callbacks for banner, interstitial and native ads. Every method has a default, so
 * an implementer overrides only the events it needs.
 */
package com.zalbeto.ads.interfaces;

import android.view.View;

import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.InterstitialAdWrapper;

public interface AdEvents {

    public default  void onBannerAdLoaded(View view, boolean doNotAdjustAdViewHeight) {}
    public default void onBannerAdFailed(View adView, AdErrorCode errorCode) {}
    public default  void onInterstitialLoaded(InterstitialAdWrapper interstitialAdWrapper) {}
    public default  void onInterstitialShown(InterstitialAdWrapper interstitialAdWrapper) {}
    /**
     * By default a failed interstitial's wrapper is destroyed when one is given. An override that
     * skips this call takes over that cleanup. Loaders may pass null when no wrapper exists, as
     * InterstitialBiddingAdLoader does.
     */
    public default  void onInterstitialFailed(InterstitialAdWrapper interstitialAdWrapper, AdErrorCode errorCode) {
        if (interstitialAdWrapper != null) {
            interstitialAdWrapper.destroy();
        }
    }
    public default  void onInterstitialDismissed(InterstitialAdWrapper interstitialAdWrapper) {}
    public default  void onInterstitialClicked(InterstitialAdWrapper interstitialAdWrapper) {}
    public default  void onNativeAdLoaded(View view, boolean doNotAdjustAdViewHeight) {}
    public default  void onNativeAdFailed(AdErrorCode errorCode) {}

    public default void onAdClick() {}
}
