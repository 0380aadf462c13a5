/*
 * Connects a generic bidding flow to the FairBid SDK for three ad formats. getBid runs the base
 * class checks, then starts a banner load or an interstitial request. The outcome arrives later
 * through the inner listener classes, which turn the payout into a price and call the bid
 * listener. When the bid is used, loadAd hands the caller's AdEvents the loaded banner view or a
 * show wrapper, and attaches those events to the listener so later show, click and dismiss
 * callbacks reach them. The listeners share price, impressionFired, requestId and refreshCount
 * with the bidder, and one static flag records whether the SDK has been started.
 */
package com.zalbeto.ads.api.bidder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.BidResponseListener2;
import com.zalbeto.ads.DisplayUtils;
import com.zalbeto.ads.SafeTask;
import com.zalbeto.ads.StringChecks;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.AdTypeAndSize;
import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.InterstitialAdWrapper;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.interfaces.AdEvents;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.LossNotificationReason;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.ads.banner.BannerView;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class DTBidder extends DefaultSimpleBidder
{
    /**
     * Shared by every instance and read by isInitialized. It turns true only inside the task that
     * initializeNetwork posts to the main thread, right after the SDK start call.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);
    /**
     * Name of the SDK string parameter that holds the app id used to start the SDK.
     */
    public static final String APP_ID_PARAM_KEY = "DT_BIDDER_APPID";


    /**
     * Created for each banner bid in getBannerBid and released in destroy. It stays null for
     * interstitial bids.
     */
    private BannerView          bannerView;
    private CallAppBannerListener bannerListener;
    private CallAppInterstitialListener interstitialListener;
    /**
     * Built by loadInterstitialAd. The interstitial listener passes this wrapper to AdEvents on
     * show, click, failure and dismiss.
     */
    private InterstitialAdWrapper interstitialAdWrapper;

    @Override public boolean getBid(final Context context, final JSONBidder jsonBidder,
                                    @NonNull final BidResponseListener2 bidListener, final long timeout, final String requestId, int refreshCount)
            throws PackageManager.NameNotFoundException
    {
        // The base call has already reported its own failure to bidListener (not initialized, or
        // the country is filtered out), so nothing more is sent here.
        if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount))
        {
            return false;
        }
        // ad type 1 is a 320x50 banner, 2 an MREC and 4 an interstitial
        switch (jsonBidder.getAdType())
        {
            case 1:
                getBannerBid(context, jsonBidder, bidListener,new BannerOptions()
                        .setAdaptive(true)
                        .setRefreshMode(BannerOptions.RefreshMode.OFF));

                break;
            case 2:
                getBannerBid(context, jsonBidder, bidListener,new BannerOptions()
                        .setAdaptive(true)
                        .setRefreshMode(BannerOptions.RefreshMode.OFF)
                        .withSize(BannerSize.MREC));

                break;
            case 4:
                // The listener is registered through a static Interstitial call, not on a per-view
                // object. That is why each of its callbacks compares the placement id with this
                // bidder's ad unit.
                interstitialListener = new CallAppInterstitialListener(bidListener);
                Interstitial.setInterstitialListener(interstitialListener);
                Interstitial.request(jsonBidder.getAdUnitId());
                break;
            default:
                // Any other ad type fails at once as a configuration error and requests nothing.
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
        }
        // The return value is false on every path. The real result reaches bidListener later,
        // through the listener callbacks or the failure call above.
        return false;
    }

    @Override public void initialize()
    {
        initializeNetwork();
    }

    @Override public boolean isInitialized()
    {
        return networkInitialized.get();
    }

    @Override public void loadAd(final AdEvents adEvents, final int numberOfNetworks)
    {
        // This runs after getBid. Types 1 and 2 expect getBannerBid to have run, and type 4 needs
        // the interstitialListener created in getBid.
        switch (jsonBidder.getAdType())
        {
            case 1:
            case 2:
                // Attaching the events here lets banner clicks reach the caller. Until then,
                // clicks are only logged.
                if (bannerListener != null)
                {
                    bannerListener.setAdEvents(adEvents);
                }
                if (bannerView != null)
                {
                    // If the bidder was destroyed between bid and load, it frees the view and
                    // reports the ad as unavailable instead of delivering it.
                    if (!isDestroyed)
                    {
                        Resources resources = bannerView.getResources();
                        int height = 0;
                        float width = 0;
                        // The dp sizes are turned into pixels through the view's resources: 320x50
                        // for type 1 and 300x250 for type 2. Only these two types reach this
                        // branch, so the 0x0 defaults are never used.
                        if (jsonBidder.getAdType() == 1)
                        {
                            height = (int) DisplayUtils.dpToPx(50, resources);
                            width = DisplayUtils.dpToPx(320, resources);
                        }
                        else if (jsonBidder.getAdType() == 2)
                        {
                            height = (int) DisplayUtils.dpToPx(250, resources);
                            width = DisplayUtils.dpToPx(300, resources);
                        }
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, height);
                        bannerView.setLayoutParams(params);
                        adEvents.onBannerAdLoaded(bannerView,jsonBidder.isCallappDisableRefresh());
                    }
                    else
                    {
                        bannerView.destroy();
                        adEvents.onBannerAdFailed(bannerView, AdErrorCode.AD_NOT_AVAILABLE);
                    }
                }
                else
                {
                    // No banner was created for this bidder, so the failure is reported with a
                    // null view.
                    adEvents.onBannerAdFailed(bannerView, AdErrorCode.AD_NOT_AVAILABLE);
                }

                break;
            case 4:
                loadInterstitialAd(adEvents);
                break;
        }
    }


    @Override public void notifyLoss(final double winningPrice, final String winningNetwork)
    {
        // jsonBidder is null until getBid accepts a request, and then there is nothing to report.
        // winningPrice and winningNetwork are ignored, and the reason sent is always LostOnPrice.
        if (jsonBidder != null){
            switch (jsonBidder.getAdType()) {
                case 1:
                case 2:
                    Banner.notifyLoss(jsonBidder.getAdUnitId(), LossNotificationReason.LostOnPrice);
                    break;
                case 4:
                    Interstitial.notifyLoss(jsonBidder.getAdUnitId(),LossNotificationReason.LostOnPrice);
                    break;
            }
        }

    }

    @Override public void destroy()
    {
        // The base call sets isDestroyed and stops any handler before the views are released.
        super.destroy();
        // The release is posted to the main thread. The fields are set to null there, so a later
        // loadAd finds no view.
        AdSdk.runOnMainThread(new SafeTask(){
            @Override public void doTask()
            {
                if (bannerView != null){
                    bannerView.destroy();
                    bannerView = null;
                }
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                }
            }

            @Override public void handleException(Throwable e)
            {

            }
        });

    }

    @Override public String getNetworkName()
    {
        // This name also labels the impression, click and duplicate-impression logs.
        return "dtSDK";
    }


    private void getBannerBid(final Context context, final JSONBidder jsonBidder,@NonNull final BidResponseListener2 bidListener,final BannerOptions bannerOptions)
    {

        // The view is built on the application context rather than on the context passed in.
        // Refresh is turned off in the options given by getBid.
        bannerView = new BannerView(context.getApplicationContext(), jsonBidder.getAdUnitId());
        bannerListener = new CallAppBannerListener(bidListener);
        bannerView.setBannerListener(bannerListener);
        bannerView.load(bannerOptions);
    }

    /**
     * Double-checked locking stops two threads from both reading the app id at once. The flag
     * itself is only set later, inside the posted task.
     */
    public static void initializeNetwork()
    {
        if (!networkInitialized.get()){
            synchronized (DTBidder.class){
                if (!networkInitialized.get()){
                    final String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    // Without an app id the SDK is not started and the flag stays false, so the
                    // base getBid reports a configuration error.
                    if (StringChecks.isNonEmpty(appId)){
                        AdSdk.runOnMainThread(new Runnable()
                        {
                            @Override public void run()
                            {
                                FairBid.configureForAppId(appId).start(AdSdk.application);
                                networkInitialized.set(true);
                            }
                        });
                    }
                    else {
                        AdSdk.log(LogLevel.INFO,DTBidder.class,"missing init params");
                    }
                }
            }
        }
    }

    @Override @NonNull public String toString()
    {
        final StringBuilder sb = new StringBuilder("DTBidder{");
        // The ad unit appears only once a banner view exists, so interstitial bidders print null.
        String adunit = null;
        if (bannerView != null){
            adunit = jsonBidder.getAdUnitId();
        }
        sb.append(", bannerView=").append(adunit);
        sb.append('}');
        return sb.toString();
    }

    private void loadInterstitialAd(@NonNull final AdEvents adEvents)
    {
        // The wrapper expires after getAdExpireMS. It requests nothing itself, because the ad was
        // already fetched during getBid.
        interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS())
        {
            @Override public void show()
            {

               // Availability is checked when show is called. If the ad is not available, the
               // failure goes straight to adEvents and nothing is shown.
               if (Interstitial.isAvailable(jsonBidder.getAdUnitId())){
                   // Shown on the bidder's context when it is an Activity, else on the SDK's
                   // held activity.
                   final Context showContext = DTBidder.this.getSafeContext(DTBidder.this.context);
                   Interstitial.show(jsonBidder.getAdUnitId(), showContext instanceof Activity ? (Activity) showContext : AdSdk.activity);
               }
               else {
                   adEvents.onInterstitialFailed(this,AdErrorCode.AD_SHOW_ERROR);

               }
            }

            // Nothing is released here. The bidder's destroy only drops its reference to the
            // wrapper.
            @Override public void destroy()
            {

            }
        };
        // The events are attached before the wrapper is reported as loaded, so the show, click and
        // dismiss callbacks have a target.
        interstitialListener.setAdEvents(adEvents);
        adEvents.onInterstitialLoaded(interstitialAdWrapper);
    }

    public class CallAppInterstitialListener implements InterstitialListener
    {
        private final BidResponseListener2                  bidListener;
        private AdEvents adEvents;
        public CallAppInterstitialListener(final BidResponseListener2 bidListener)
        {
            this.bidListener = bidListener;
        }

        public void setAdEvents(final AdEvents adEvents)
        {
            this.adEvents = adEvents;
        }

        @Override public void onAvailable(@NonNull final String placementId)
        {
            if (StringChecks.areEqual(placementId,jsonBidder.getAdUnitId())){
                final ImpressionData impressionData = Interstitial.getImpressionData(placementId);
                // The net payout is multiplied by 1000 to give the bid price. For example, a
                // payout of 0.0025 gives 2.5. The same price is later logged with the impression.
                price = impressionData.getNetPayout() * 1000;
                bidListener.onBidSuccess(price);
            }
        }

        @Override public void onUnavailable(@NonNull final String placementId)
        {
            if (StringChecks.areEqual(placementId,jsonBidder.getAdUnitId())){
                // A no-fill for this placement fails the bid with NO_FILL.
                bidListener.onBidFailure(AdErrorCode.NO_FILL.toString());
            }
        }

        @Override public void onRequestStart(@NonNull final String placementId, @NonNull final String requestId)

        {

        }

        @Override public void onShow(@NonNull final String placementId, @NonNull final ImpressionData impressionData)
        {
            if (StringChecks.areEqual(placementId,jsonBidder.getAdUnitId())){
                // impressionFired belongs to the bidder and is never reset. Only the first show
                // logs an impression with the bid price; any later show is logged as a duplicate
                // event.
                if (!impressionFired.getAndSet(true)) {
                    AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                } else {
                    AdSdk.logEvent(Constants.AD,getNetworkName() + Constants.DUPLICATE_IMPRESSION,jsonBidder.getAdUnitId());
                }
                // adEvents stays null until loadInterstitialAd runs, so earlier callbacks only
                // log.
                if (adEvents != null)
                {
                    adEvents.onInterstitialShown(interstitialAdWrapper);
                }
            }
        }

        @Override public void onShowFailure(@NonNull final String placementId, @NonNull final ImpressionData impressionData)
        {
            if (StringChecks.areEqual(placementId,jsonBidder.getAdUnitId())){
                if (adEvents != null){
                    adEvents.onInterstitialFailed(interstitialAdWrapper,AdErrorCode.AD_SHOW_ERROR);
                }
            }

        }

        @Override public void onClick(@NonNull final String placementId)
        {
            if (StringChecks.areEqual(placementId,jsonBidder.getAdUnitId())){
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                if (adEvents != null){
                    adEvents.onInterstitialClicked(interstitialAdWrapper);
                }
            }
        }

        @Override public void onHide(@NonNull final String placementId)
        {
            if (StringChecks.areEqual(placementId,jsonBidder.getAdUnitId())){
                if (adEvents != null){
                    adEvents.onInterstitialDismissed(interstitialAdWrapper);
                }
            }
        }
    }
    public class CallAppBannerListener implements BannerListener
    {
        private final BidResponseListener2 bidListener;
        private                      AdEvents              adEvents;

        public CallAppBannerListener(final BidResponseListener2 bidListener)
        {
            this.bidListener = bidListener;
        }

        public void setAdEvents(final AdEvents adEvents)
        {
            this.adEvents = adEvents;
        }

        @Override public void onRequestStart(@NonNull final String placementId, @NonNull final String requestId)
        {
            AdSdk.log(LogLevel.DEBUG,DTBidder.class,placementId);
        }

        @Override public void onLoad(@NonNull final String placementId)
        {
            // This listener is bound to a single BannerView, so its callbacks are not filtered by
            // placement. The price comes from that view's impression data and is scaled by 1000,
            // as for interstitials.
            final ImpressionData impressionData = bannerView.getImpressionData();
            price = impressionData.getNetPayout() * 1000;
            bidListener.onBidSuccess(price);
        }

        @Override public void onError(@NonNull final String placementId, @NonNull final BannerError bannerError)
        {
            // The SDK's own error message is passed on as the failure reason instead of an
            // AdErrorCode.
            bidListener.onBidFailure(bannerError.getErrorMessage());
        }

        @Override public void onShow(@NonNull final String placementId, @NonNull final ImpressionData impressionData)
        {
            if (!impressionFired.getAndSet(true)) {
                // Type 1 is logged as 320x50; any other banner type is logged as 300x250.
                AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, (jsonBidder.getAdType() == 1 ? AdTypeAndSize.BANNER_320X50 : AdTypeAndSize.BANNER_300X250), requestId, refreshCount);
            } else {
                AdSdk.logEvent(Constants.AD,getNetworkName() + Constants.DUPLICATE_IMPRESSION,jsonBidder.getAdUnitId());
            }
        }

        @Override public void onClick(@NonNull final String placementId)
        {
            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), (jsonBidder.getAdType() == 1 ? AdTypeAndSize.BANNER_320X50 : AdTypeAndSize.BANNER_300X250), requestId, refreshCount);
            if (adEvents != null)
            {
                adEvents.onAdClick();
            }
        }
    }

    /**
     * These static helpers read, clear or expose private state from outside an instance. Clearing
     * only drops the reference; it does not destroy the view or the wrapper.
     */
    public static BannerView getBannerView(final DTBidder dtBidder)
    {
        return dtBidder.bannerView;
    }

    public static InterstitialAdWrapper getInterstitialAdWrapper(final DTBidder dtBidder)
    {
        return dtBidder.interstitialAdWrapper;
    }

    public static void clearBannerView(final DTBidder dtBidder)
    {
        dtBidder.bannerView = null;
    }

    public static void clearInterstitialAdWrapper(final DTBidder dtBidder)
    {
        dtBidder.interstitialAdWrapper = null;
    }

    public static AtomicBoolean getNetworkInitialized() {
        return networkInitialized;
    }
}
