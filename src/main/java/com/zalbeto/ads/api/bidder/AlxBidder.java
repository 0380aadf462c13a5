/*
 * Connects the Alx ad network to the app's bidding layer in two stages: a one-time static network
 * setup, then a bid and a load on each instance. getBid creates the network's native loader,
 * banner view or interstitial for the configured ad type. One of the inner listeners then reports
 * the network's price, or a failure, to the bid listener. The ad objects kept in fields are shared
 * by getBid, the listeners, loadAd and destroy, so loadAd expects an earlier successful bid for
 * the same ad type. loadAd wraps that ad for the app's AdEvents and gives the listener those
 * events so that show, click and close callbacks reach the app.
 */
package com.zalbeto.ads.api.bidder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alxad.api.AlxAdParam;
import com.alxad.api.AlxAdSDK;
import com.alxad.api.AlxBannerView;
import com.alxad.api.AlxBannerViewAdListener;
import com.alxad.api.AlxInterstitialAD;
import com.alxad.api.AlxInterstitialADListener;
import com.alxad.api.AlxSdkInitCallback;
import com.alxad.api.nativead.AlxMediaView;
import com.alxad.api.nativead.AlxNativeAd;
import com.alxad.api.nativead.AlxNativeAdLoadedListener;
import com.alxad.api.nativead.AlxNativeAdLoader;
import com.alxad.api.nativead.AlxNativeAdView;
import com.alxad.api.nativead.AlxNativeEventListener;
import com.zalbeto.ResourceIds.id;
import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.SafeTask;
import com.zalbeto.ads.StringChecks;
import com.zalbeto.ads.ConsentHelper;
import com.zalbeto.ads.DisplayUtils;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.AdTypeAndSize;
import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.InterstitialAdWrapper;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.NativeAdRenderer;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.AdLoadConfig;
import com.zalbeto.ads.interfaces.AdEvents;
import com.zalbeto.ads.interfaces.ConsentStatus;
import com.zalbeto.ads.BidResponseListener2;
import com.zalbeto.ads.CollectionValidator;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlxBidder extends DefaultSimpleBidder {

    /**
     * These three keys are read by initializeNetwork, and the SDK is initialised only when all
     * three values are non-empty.
     */
    public static final String TOKEN_PARAM_KEY = "ALX_BIDDER_TOKEN";
    public static final String SID_PARAM_KEY = "ALX_BIDDER_SID";
    public static final String APP_ID_PARAM_KEY = "ALX_BIDDER_APPID";
    /**
     * Static, so every instance shares it, and isInitialized reports it. It is set only inside the
     * SDK init callback, whatever that callback's success argument is.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);
    private AlxBannerView alxBannerView;
    private AlxNativeAd alxNativeAD;
    private AlxInterstitialAD alxInterstitialAD;
    private InterstitialAdWrapper interstitialAdWrapper;

    private CallAppBannerListener bannerListener;
    private CallAppInterstitialListener interstitialListener;
    private CallAppNativeListener nativeListener;

    public AlxBidder() {
        super();
    }

    /**
     * The flag changes only in the asynchronous init callback. Until that callback runs, each call
     * passes both checks, repeats the consent setup and posts another init.
     */
    public static void initializeNetwork() {
        if (!networkInitialized.get()) {
            synchronized (AlxBidder.class) {
                if (!networkInitialized.get()) {
                    String tokenId = AdSdk.getStringParam(TOKEN_PARAM_KEY);
                    String sid = AdSdk.getStringParam(SID_PARAM_KEY);
                    String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    if (AdSdk.testMode) {
                        AlxAdSDK.setDebug(true);
                    }
                    // Only REQUIRED and OBTAINED mark the user as subject to GDPR. The flag is always
                    // passed to the SDK, even when false.
                    int gdprStatus = UserMessagingPlatform.getConsentInformation(AdSdk.application).getConsentStatus();
                    boolean isSubjectToGDPR = gdprStatus == ConsentInformation.ConsentStatus.REQUIRED || gdprStatus == ConsentInformation.ConsentStatus.OBTAINED;
                    AlxAdSDK.setSubjectToGDPR(isSubjectToGDPR);
                    // User consent goes to the SDK only when the user is subject to GDPR and the
                    // app's own consent status is not UNKNOWN; otherwise no consent value is set.
                    if (isSubjectToGDPR && AdSdk.consentStatus != ConsentStatus.UNKNOWN) {
                        boolean hasConsent = ConsentHelper.getConsentData(AdSdk.application);
                        AlxAdSDK.setUserConsent(hasConsent);
                    }
                    // If any parameter is empty, init is never posted and the flag stays false, so
                    // isInitialized keeps returning false.
                    if (!StringChecks.isNonEmpty(tokenId) || !StringChecks.isNonEmpty(sid) || !StringChecks.isNonEmpty(appId)) {
                        AdSdk.log(LogLevel.INFO, AlxBidder.class, "missing init params");
                    } else {
                        // The SDK init call is posted to the main thread, while the consent setup
                        // above runs on the calling thread.
                        AdSdk.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                AlxAdSDK.init(AdSdk.application, tokenId, sid, appId, new AlxSdkInitCallback() {
                                    @Override
                                    public void onInit(boolean success, String message) {
                                        networkInitialized.set(true);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Always returns false, even after starting a load. The bid result arrives only later, through
     * bidListener, from one of the inner listeners. Ad type 0 is native, 1 and 2 are banners and 4
     * is interstitial; any other type fails at once with ADAPTER_CONFIGURATION_ERROR.
     */
    @Override
    public boolean getBid(Context context, JSONBidder jsonBidder, @NonNull final BidResponseListener2 bidListener, long timeoutMillis, String requestId, int refreshCount) throws PackageManager.NameNotFoundException {
        if (!super.getBid(context, jsonBidder, bidListener, timeoutMillis, requestId, refreshCount)) {
            return false;
        }

        switch (jsonBidder.getAdType()) {
            case 0:
                // The loader stays local; CallAppNativeListener.onAdLoaded stores the loaded ad in
                // alxNativeAD for loadNativeAd.
                AlxNativeAdLoader alxNativeAdLoader = new AlxNativeAdLoader.Builder(context, jsonBidder.getAdUnitId()).build();
                AlxAdParam adParam = new AlxAdParam.Builder().build();
                nativeListener = new CallAppNativeListener(bidListener);
                alxNativeAdLoader.loadAd(adParam, nativeListener);
                break;
            case 1:
            case 2:
                alxBannerView = new AlxBannerView(context);
                alxBannerView.setBannerCanClose(false);

                alxBannerView.setBannerRefresh(0);
                // Kept in a field so loadBannerAd can hand it the AdEvents once the bid has won.
                bannerListener = new CallAppBannerListener(bidListener);
                alxBannerView.loadAd(jsonBidder.getAdUnitId(), bannerListener);
                break;
            case 4:
                // Assigned before load so that onInterstitialAdLoaded can read the price from this
                // same object.
                alxInterstitialAD = new AlxInterstitialAD();
                interstitialListener = new CallAppInterstitialListener(bidListener);
                alxInterstitialAD.load(context, jsonBidder.getAdUnitId(), interstitialListener);
                break;
            default:
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                break;
        }

        return false;
    }

    @Override
    public String getNetworkName() {
        return "alxSDK";
    }

    @Override
    public void initialize() {
        initializeNetwork();
    }

    @Override
    public boolean isInitialized() {
        return networkInitialized.get();
    }

    /**
     * Uses the same ad-type codes as getBid. For any other type nothing is loaded and no AdEvents
     * callback fires.
     */
    @Override
    public void loadAd(final AdEvents adEvents, int numberOfNetworks) {
        switch (jsonBidder.getAdType()) {
            case 0:
                loadNativeAd(adEvents);
                break;
            case 1:
            case 2:
                loadBannerAd(adEvents);
                break;
            case 4:
                loadInterstitialAd(adEvents);
                break;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Each ad field shows the ad unit id when that ad object exists, or null otherwise.
        return "AlxBidder{" +
               ", alxBannerView=" + (alxBannerView != null ? jsonBidder.getAdUnitId() : null) +
               ", alxNativeAD=" + (alxNativeAD != null ? jsonBidder.getAdUnitId() : null) +
               ", alxInterstitialAD=" + (alxInterstitialAD != null ? jsonBidder.getAdUnitId() : null) +
               '}';
    }

    @Override
    public void destroy() {
        super.destroy();

        // Teardown runs on the main thread, and handleException ignores any error it throws.
        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {
                if (alxNativeAD != null) {
                    alxNativeAD.destroy();
                    alxNativeAD = null;
                }
                if (alxBannerView != null) {
                    alxBannerView.destroy();
                    alxBannerView = null;
                }
                // The wrapper's destroy tears down alxInterstitialAD, and that field is then not
                // cleared here; with no wrapper (loadAd never ran) the ad is destroyed directly.
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                } else if (alxInterstitialAD != null) {
                    alxInterstitialAD.destroy();
                    alxInterstitialAD = null;
                }

            }

            @Override
            public void handleException(Throwable e) {
                //nothing
            }
        });
    }

    /**
     * A missing or not-ready banner fails with AD_NOT_AVAILABLE. A banner on a destroyed bidder is
     * destroyed and then fails the same way.
     */
    private void loadBannerAd(@NonNull final AdEvents adEvents) {
        if (alxBannerView == null || !alxBannerView.isReady()) {
            adEvents.onBannerAdFailed(alxBannerView, AdErrorCode.AD_NOT_AVAILABLE);
            return;
        }
        if (isDestroyed) {
            alxBannerView.destroy();
            adEvents.onBannerAdFailed(alxBannerView, AdErrorCode.AD_NOT_AVAILABLE);
            return;
        }
        // AdEvents is attached before onBannerAdLoaded, so clicks from then on are forwarded to
        // the app.
        bannerListener.setAdEvents(adEvents);

        alxBannerView.reportBiddingUrl();

        Resources resources = alxBannerView.getResources();

        int height;
        float width;
        // Type 1 gets a 320x50 dp size and every other banner type gets 300x250 dp. Both are
        // converted through DisplayUtils.dpToPx with the view's own resources.
        if (jsonBidder.getAdType() == 1) {
            height = (int) DisplayUtils.dpToPx(50, resources);
            width = DisplayUtils.dpToPx(320, resources);
        } else {
            //default is mrec
            height = (int) DisplayUtils.dpToPx(250, resources);
            width = DisplayUtils.dpToPx(300, resources);
        }


        // The width is a float and is truncated to int here.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) width, height);
        alxBannerView.setLayoutParams(lp);

        adEvents.onBannerAdLoaded(alxBannerView, jsonBidder.isCallappDisableRefresh());
    }

    /**
     * The wrapper expires after getAdExpireMS, which is 59 minutes by default. Its destroy
     * releases alxInterstitialAD but leaves the field set.
     */
    private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
        interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
            @Override
            public void destroy() {
                if (alxInterstitialAD != null) {
                    alxInterstitialAD.destroy();
                }
            }

            @Override
            public void show() {
                // Showing a missing or not-ready ad reports AD_SHOW_ERROR instead of calling the
                // SDK.
                if (alxInterstitialAD == null || !alxInterstitialAD.isReady()) {
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                    return;
                }
                // If the weak context is cleared, getSafeContext returns the application, which is
                // not an Activity, so AdSdk.activity is used to show the ad.
                final Context showContext = getSafeContext(context);
                alxInterstitialAD.show(showContext instanceof Activity ? (Activity) showContext : AdSdk.activity);
            }
        };

        // Precondition: getBid must have run with ad type 4, or alxInterstitialAD and
        // interstitialListener are still null here.
        alxInterstitialAD.reportBiddingUrl();

        interstitialListener.setAdEvents(adEvents);
        adEvents.onInterstitialLoaded(interstitialAdWrapper);
    }

    /**
     * The layout settings are resolved on the calling thread and all view work runs on the main
     * thread. handleException turns any error thrown there into onNativeAdFailed(UNSPECIFIED).
     */
    private void loadNativeAd(@NonNull final AdEvents adEvents) {

        final AdLoadConfig adSettings = NativeAdRenderer.getAdSettingsForNativeAd(jsonBidder.getAdUnitId(), jsonBidder, getSafeContext(context));

        AdSdk.runOnMainThread(new SafeTask() {
            public void doTask() {
                alxNativeAD.reportBiddingUrl();

                AlxNativeAdView adView = new AlxNativeAdView(getSafeContext(context).getApplicationContext());

                // With attachToRoot true, inflate returns the root, so nativeAdLayout is adView
                // itself. That view gets filled in and passed to onNativeAdLoaded.
                View nativeAdLayout = LayoutInflater.from(getSafeContext(context).getApplicationContext()).inflate(adSettings.layout, adView, true);

                // Filled layouts put the title in a different view id than the other layouts.
                TextView nativeAdTitle = nativeAdLayout.findViewById(adSettings.isFilled ? id.native_ad_title_primary : id.native_ad_title);
                nativeAdTitle.setText(alxNativeAD.getTitle());
                TextView nativeAdTextView = nativeAdLayout.findViewById(id.native_ad_text);
                nativeAdTextView.setText(alxNativeAD.getDescription());
                Button nativeAdCallToAction = nativeAdLayout.findViewById(id.native_ad_cta_button);
                nativeAdCallToAction.setText(alxNativeAD.getCallToAction());

                ViewGroup nativeAdPrimaryImage = nativeAdLayout.findViewById(id.native_ad_main_image);
                // The media view replaces the main image container only when the layout has one.
                if (nativeAdPrimaryImage != null) {
                    AlxMediaView mainImage = new AlxMediaView(getSafeContext(context).getApplicationContext());
                    NativeAdRenderer.replaceViewWithView(nativeAdPrimaryImage, mainImage);
                    mainImage.setMediaContent(alxNativeAD.getMediaContent());
                }

                // The icon is loaded only when the ad has an icon with a non-empty URL.
                if (alxNativeAD.getIcon() != null) {
                    String imageUrl = alxNativeAD.getIcon().getImageUrl();
                    if (StringChecks.isNonEmpty(imageUrl)) {
                        NativeAdRenderer.loadImageView(alxNativeAD.getIcon().getImageUrl(), nativeAdLayout.findViewById(id.native_ad_icon_image));
                    }
                }

                // The network's ad logo bitmap takes the place of the privacy information icon
                // view.
                View infoIcon = nativeAdLayout.findViewById(id.native_ad_privacy_information_icon);
                ImageView imageView = new ImageView(getSafeContext(context).getApplicationContext());
                NativeAdRenderer.replaceViewWithView(infoIcon, imageView);
                imageView.setImageBitmap(alxNativeAD.getAdLogo());

                NativeAdRenderer.renderAdViewWithCallApp(nativeAdLayout, adSettings);

                alxNativeAD.setNativeEventListener(new AlxNativeEventListener() {
                    @Override
                    public void onAdClicked() {
                        AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.NATIVE, requestId, refreshCount);
                        adEvents.onAdClick();
                    }

                    @Override
                    public void onAdImpression() {
                        // The inherited impressionFired flag lets only the first impression report
                        // the charging URL and log the price. Each later impression is logged as a
                        // duplicate.
                        if (!impressionFired.getAndSet(true)) {
                            alxNativeAD.reportChargingUrl();
                            AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.NATIVE, requestId, refreshCount);
                        } else {
                            AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                        }
                    }
                });
                // The ad is bound to its container only after every child view has been filled and
                // the event listener set.
                adView.setNativeAd(alxNativeAD);
                adEvents.onNativeAdLoaded(nativeAdLayout, jsonBidder.isCallappDisableRefresh());
            }

            public void handleException(Throwable e) {
                adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
            }
        });
    }

    /**
     * bidListener is fixed when the bid starts. adEvents arrives later from loadBannerAd, so a
     * click before that is logged but not forwarded.
     */
    public class CallAppBannerListener extends AlxBannerViewAdListener {

        private final BidResponseListener2 bidListener;
        private AdEvents adEvents;

        public CallAppBannerListener(BidResponseListener2 bidListener) {
            this.bidListener = bidListener;
        }

        @Override
        public void onAdError(int code, String msg) {
            bidListener.onBidFailure(msg);
        }

        @Override
        public void onAdLoaded() {
            // The field can already be null if destroy ran before the load finished, and then the
            // bid fails rather than reporting a price.
            AlxBannerView advertView = AlxBidder.this.alxBannerView;
            if (advertView == null) {
                bidListener.onBidFailure(AdErrorCode.AD_NOT_AVAILABLE.toString());
                return;
            }
            // The price is stored in the inherited field, so the impression log reports the same
            // value that won the bid.
            price = advertView.getPrice();
            bidListener.onBidSuccess(price);
        }

        @Override
        public void onAdShow() {
            // Only the first show counts as an impression; any later show is logged as a
            // duplicate.
            if (!impressionFired.getAndSet(true)) {
                AlxBidder.this.alxBannerView.reportChargingUrl();
                AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, jsonBidder.getAdType() == 1 ? AdTypeAndSize.BANNER_320X50 : AdTypeAndSize.BANNER_300X250, requestId, refreshCount);
            } else {
                AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
            }
        }

        @Override
        public void onAdClicked() {
            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), jsonBidder.getAdType() == 1 ? AdTypeAndSize.BANNER_320X50 : AdTypeAndSize.BANNER_300X250, requestId, refreshCount);
            if (adEvents != null) {
                adEvents.onAdClick();
            }
        }

        public void setAdEvents(AdEvents adEvents) {
            this.adEvents = adEvents;
        }
    }

    /**
     * Bid outcomes go to bidListener. Show, click, close and video-error events reach the app only
     * after loadInterstitialAd has set adEvents.
     */
    public class CallAppInterstitialListener extends AlxInterstitialADListener {

        private AdEvents adEvents;
        private final BidResponseListener2 bidListener;

        public CallAppInterstitialListener(BidResponseListener2 bidListener) {
            this.bidListener = bidListener;
        }

        @Override
        public void onInterstitialAdLoaded() {
            AlxInterstitialAD interstitialAd = AlxBidder.this.alxInterstitialAD;
            if (interstitialAd == null) {
                bidListener.onBidFailure(AdErrorCode.AD_NOT_AVAILABLE.toString());
                return;
            }
            // The price is kept in the inherited field so onInterstitialAdShow can log the same
            // value.
            price = interstitialAd.getPrice();
            bidListener.onBidSuccess(price);
        }

        @Override
        public void onInterstitialAdShow() {
            // A repeated show is logged as a duplicate impression and does not report the charging
            // URL again.
            if (!impressionFired.getAndSet(true)) {
                AlxBidder.this.alxInterstitialAD.reportChargingUrl();

                AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
            } else {
                AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
            }
            if (adEvents != null) {
                adEvents.onInterstitialShown(AlxBidder.this.interstitialAdWrapper);
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
            if (adEvents != null) {
                adEvents.onInterstitialClicked(AlxBidder.this.interstitialAdWrapper);
            }

        }

        @Override
        public void onInterstitialAdClose() {
            if (adEvents != null) {
                adEvents.onInterstitialDismissed(AlxBidder.this.interstitialAdWrapper);
            }
        }

        @Override
        public void onInterstitialAdVideoError(int code, String msg) {
            // A video error while playing is reported to the app as a show failure, AD_SHOW_ERROR.
            if (adEvents != null) {
                adEvents.onInterstitialFailed(AlxBidder.this.interstitialAdWrapper, AdErrorCode.AD_SHOW_ERROR);
            }
        }

        @Override
        public void onInterstitialAdLoadFail(int code, String msg) {
            // A load failure passes the SDK's message straight to the bid listener.
            bidListener.onBidFailure(msg);
        }

        public void setAdEvents(AdEvents adEvents) {
            this.adEvents = adEvents;
        }
    }

    /**
     * Handles only the bid stage. Native clicks and impressions are wired up later in
     * loadNativeAd.
     */
    public class CallAppNativeListener implements AlxNativeAdLoadedListener {

        private final BidResponseListener2 bidListener;

        public CallAppNativeListener(BidResponseListener2 bidListener) {
            this.bidListener = bidListener;
        }

        @Override
        public void onAdLoaded(List<AlxNativeAd> nativeAdLists) {
            // Only the first ad is used. For a list of three ads, index 0 is stored and its price
            // is bid, while an empty result fails with AD_NOT_AVAILABLE.
            if (CollectionValidator.isNotEmpty(nativeAdLists)) {
                AlxBidder.this.alxNativeAD = nativeAdLists.get(0);
                price = AlxBidder.this.alxNativeAD.getPrice();
                bidListener.onBidSuccess(price);
            } else {
                bidListener.onBidFailure(AdErrorCode.AD_NOT_AVAILABLE.toString());
            }
        }

        @Override
        public void onAdFailed(int code, String msg) {
            bidListener.onBidFailure(msg);
        }

    }
}
