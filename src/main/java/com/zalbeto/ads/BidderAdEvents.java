/*
 * Callback set for one winner's ad load, started by BidLoadTask. A loaded banner, native ad or
 * interstitial is stored on the task's bidResult and ends the flow through FindAdFlowEndedTask. A
 * failed load is reported and hands over to NextWinnerLoadTask. Clicks, shows and dismissals are
 * only passed on to the task's listener, and only when it is non-null. Load outcomes are also
 * dispatched as load_ad_ended events when that reporting is on.
 */
package com.zalbeto.ads;

import android.view.View;

import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.InterstitialAdWrapper;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.interfaces.AdEvents;

import java.util.Date;

public class BidderAdEvents implements AdEvents {
    public final BidLoadTask loadTask;
    /**
     * Taken in BidLoadTask right before loadAd; it is the base of every reported load duration.
     */
    public final long startTime;

    public BidderAdEvents(BidLoadTask loadTask, long startTime) {
        this.loadTask = loadTask;
        this.startTime = startTime;
    }

    @Override
    public void onAdClick() {

        // The listener is optional, so click, show and dismiss events are dropped when none was
        // given.
        if (loadTask.listener != null) {
            loadTask.listener.onAdClick();
        }
    }

    @Override
    public void onBannerAdFailed(View adView, AdErrorCode adErrorCode) {

        String errorMessage = String.valueOf(adErrorCode);
        reportLoadFailure(1, errorMessage);
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + loadTask.bidder.requestId + ", banner failed to load from bidder. error: " + errorMessage);

        // After a failed load the next winner is tried instead of ending the flow.
        new NextWinnerLoadTask(loadTask).execute();
    }

    @Override
    public void onBannerAdLoaded(View adView, boolean fromCache) {

        reportLoadSuccess(1);
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + loadTask.bidder.requestId + ", banner loaded from bidder");

        // A banner fills adView and clears isNative; the native callback sets the same adView with
        // isNative true, so isNative is what separates the two.
        loadTask.bidResult.adView = adView;
        loadTask.bidResult.isNative = false;

        new FindAdFlowEndedTask(loadTask).execute();
    }

    @Override
    public void onInterstitialClicked(InterstitialAdWrapper wrapper) {

        if (loadTask.listener != null) {
            loadTask.listener.onInterstitialClicked(wrapper);
        }
    }

    @Override
    public void onInterstitialDismissed(InterstitialAdWrapper wrapper) {

        if (loadTask.listener != null) {
            loadTask.listener.onInterstitialDismissed(wrapper);
        }
    }

    @Override
    public void onInterstitialFailed(InterstitialAdWrapper wrapper, AdErrorCode adErrorCode) {

        String errorMessage = String.valueOf(adErrorCode);
        reportLoadFailure(4, errorMessage);
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + loadTask.bidder.requestId + ", interstitial failed to load from bidder");
        new NextWinnerLoadTask(loadTask).execute();
    }

    @Override
    public void onInterstitialLoaded(InterstitialAdWrapper interstitialAdWrapper) {

        reportLoadSuccess(4);
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + loadTask.bidder.requestId + ", interstitial loaded from bidder");

        // An interstitial fills only interstitialAdWrapper, leaving adView and isNative as they
        // were.
        loadTask.bidResult.interstitialAdWrapper = interstitialAdWrapper;

        new FindAdFlowEndedTask(loadTask).execute();
    }

    @Override
    public void onInterstitialShown(InterstitialAdWrapper wrapper) {

        if (loadTask.listener != null) {
            loadTask.listener.onInterstitialShown(wrapper);
        }
    }

    @Override
    public void onNativeAdFailed(AdErrorCode adErrorCode) {

        reportLoadFailure(0, String.valueOf(adErrorCode));
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + loadTask.bidder.requestId + ", native failed to load from bidder");

        new NextWinnerLoadTask(loadTask).execute();
    }

    @Override
    public void onNativeAdLoaded(View nativeBanner, boolean fromCache) {

        reportLoadSuccess(0);
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + loadTask.bidder.requestId + ", native loaded from bidder");

        loadTask.bidResult.adView = nativeBanner;
        loadTask.bidResult.isNative = true;

        new FindAdFlowEndedTask(loadTask).execute();
    }

    /**
     * The adType numbers reported are fixed per callback: 0 from native, 1 from banner and 4 from
     * interstitial callbacks. bidResult.bidder is non-null here because BidLoadTask only calls
     * loadAd after checking it.
     */
    public final void reportLoadSuccess(int adType) {
        if (AppBidder.reportLoadAdEnded) {
            long loadCallbackTime = new Date().getTime();
            AdSdk.analytics.dispatchEvent(Constants.AD, "load_ad_ended", loadTask.bidder.requestId, 0.0,
                    "ad_network", loadTask.bidResult.bidder.getClass().getSimpleName(),
                    "placement", loadTask.bidResult.adUnitId,
                    "ad_network_name", AdAnalytics.normalizeTag(loadTask.bidResult.bidder.getNetworkName()),
                    "fill", "true",
                    "adType", String.valueOf(adType),
                    "refreshCount", String.valueOf(loadTask.refreshCount),
                    "duration", String.valueOf(loadCallbackTime - startTime));
        }
    }

    /**
     * Sends the same event as reportLoadSuccess, with fill false and the error text added; the
     * text is String.valueOf of the ad error code, so a null code reports "null".
     */
    public final void reportLoadFailure(int adType, String errorMessage) {
        if (AppBidder.reportLoadAdEnded) {
            long loadCallbackTime = new Date().getTime();
            AdSdk.analytics.dispatchEvent(Constants.AD, "load_ad_ended", loadTask.bidder.requestId, 0.0,
                    "ad_network", loadTask.bidResult.bidder.getClass().getSimpleName(),
                    "placement", loadTask.bidResult.adUnitId,
                    "ad_network_name", AdAnalytics.normalizeTag(loadTask.bidResult.bidder.getNetworkName()),
                    "fill", "false",
                    "adType", String.valueOf(adType),
                    "refreshCount", String.valueOf(loadTask.refreshCount),
                    "error", errorMessage,
                    "duration", String.valueOf(loadCallbackTime - startTime));
        }
    }
}
