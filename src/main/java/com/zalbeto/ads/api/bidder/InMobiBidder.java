/*
 * Adapts the InMobi SDK to the bidder contract: a static, once-per-process initialization passes
 * the app ID and a GDPR consent object to InMobiSdk, then each instance bids for and later serves
 * one native, banner or interstitial ad. getBid creates the InMobi ad object, preloads it and
 * reports the bid price to the listener. loadAd must follow on the same instance, because it swaps
 * a new event listener onto that stored object, finishes the load and forwards results to
 * AdEvents. The price saved while bidding is reused for impression logging, and destroy releases
 * the stored ad objects inside a main-thread task.
 */
package com.zalbeto.ads.api.bidder;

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
import androidx.annotation.Nullable;

import com.zalbeto.ResourceIds;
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
import com.zalbeto.ads.BidResponseListener2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiBidder extends DefaultSimpleBidder {

    /**
     * Parameter key under which AdSdk holds the InMobi account ID; an empty or missing value makes
     * initializeNetwork log and skip init, so the flag stays false and a later call tries again.
     */
    public static final String APP_ID_PARAM_KEY              = "INMOBI_BIDDER_APPID";
    //hold the network initialized state, init network is a global call and done once per all instances.
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);

    /**
     * Each ad object is created in getBid and reused by loadAd, so the bid and the delivered ad
     * are the same InMobi object; destroy releases and clears them on the main thread.
     */
    private InMobiNative                nativeAd;
    private InMobiInterstitial          interstitialAd;
    private InMobiBanner                bannerAd;
    /**
     * Handed to AdEvents as the interstitial in every callback; its destroy only drops the
     * interstitialAd reference.
     */
    private InterstitialAdWrapper       interstitialAdWrapper;

    //region Initialization

    public static void initializeNetwork() {
        // Double-checked locking: the unlocked read skips the lock once init has completed, and
        // the second read under the class lock keeps two threads from both calling InMobiSdk.init.
        if (!networkInitialized.get()) {
            synchronized (InMobiBidder.class) {
                if (!networkInitialized.get()) {
                    final String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    if (StringChecks.isNonEmpty(appId)) {
                        // Lets this thread wait for the asynchronous init callback, which comes
                        // from the main-thread task below.
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        int consentStatus = UserMessagingPlatform.getConsentInformation(AdSdk.application).getConsentStatus();
                        JSONObject consentObject = new JSONObject();
                        try {
                            // consent status 2 (required) or 3 (obtained) means GDPR applies;
                            // consent is available only once obtained (3)
                            if (consentStatus == ConsentInformation.ConsentStatus.REQUIRED || consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                consentObject.put("gdpr_consent_available", consentStatus == ConsentInformation.ConsentStatus.OBTAINED);
                                consentObject.put("gdpr", "1");
                                consentObject.put("gdpr_consent", ConsentHelper.getConsentString(AdSdk.application));
                            } else {
                                consentObject.put("gdpr", "0");
                            }
                        } catch (JSONException e) {
                            // On a JSONException the consent object keeps whatever keys were put
                            // before it, and init still goes ahead with it.
                            AdSdk.log(LogLevel.ERROR,InMobiBidder.class,e);
                        }
                        // Verbose InMobi logging only in test mode.
                        if (AdSdk.testMode) {
                            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                        }
                        AdSdk.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // InMobiSdk.init is posted to the main thread while the calling
                                // thread blocks on the latch below.
                                InMobiSdk.init(AdSdk.application, appId, consentObject, new SdkInitializationListener() {
                                    @Override
                                    public void onInitializationComplete(@Nullable Error error) {
                                        // The flag is set whatever error holds, so after a failed
                                        // init later calls do not start init again and
                                        // isInitialized reports true.
                                        networkInitialized.set(true);
                                        countDownLatch.countDown();
                                    }
                                });
                            }
                        });
                        try {
                            // Blocks until the init callback counts down, so initialize returns
                            // only once InMobi has answered.
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            AdSdk.log(LogLevel.DEBUG,InMobiBidder.class,e);
                            // Restores the interrupt flag; the network flag stays false until the
                            // pending init callback sets it.
                            Thread.currentThread().interrupt();
                        }
                    } else {
                        AdSdk.log(LogLevel.INFO,InMobiBidder.class,"missing init params");
                    }
                }
            }
        }
    }

    //endregion

    //region General
    @Override
    public String getNetworkName() {
        return "inmobiSDK";
    }

    @Override
    public void initialize() {
        // Every instance goes through the same static state, so only the first successful call
        // does any work.
        initializeNetwork();
    }

    @Override
    public boolean isInitialized() {
        // Static flag, so it reads the same for all instances once any one of them has initialized
        // the network.
        return networkInitialized.get();
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first; the ad objects are then destroyed and nulled inside a
        // main-thread task.
        super.destroy();
        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                }
            }

            @Override
            public void handleException(Throwable e) { }
        });
    }

    @Override
    public String toString() {
        return "InMobiBidder{" +
                "nativeAd=" + (jsonBidder != null ? jsonBidder.getAdUnitId(): null) +
                "bannerAd=" + (jsonBidder != null ? jsonBidder.getAdUnitId(): null) +
                ", interstitialAd=" + (interstitialAd != null ? jsonBidder.getAdUnitId(): null) +
                '}';
    }

    //endregion

    //region Regular and post

    @Override
    public void loadAd(@NonNull final AdEvents adEvents, int numberOfNetworks) {
        // The type code from the bidder config picks the path; codes other than 0, 1, 2 and 4 do
        // nothing and adEvents gets no callback. Each path expects getBid to have created its ad
        // object first.
        switch (jsonBidder.getAdType()) {
            case 0: // native
                loadNativeAd(adEvents);
                break;
            case 1: // banner 320x50
                loadBannerAd(adEvents, AdTypeAndSize.BANNER_320X50);
                break;
            case 2: // banner 300x250
                loadBannerAd(adEvents, AdTypeAndSize.BANNER_300X250);
                break;
            case 4: // interstitial
                loadInterstitialAd(adEvents);
                break;
        }
    }

    @Override
    public boolean getBid(Context context, final JSONBidder jsonBidder, @NonNull final BidResponseListener2 bidListener, long timeout, String requestId, int refreshCount) throws PackageManager.NameNotFoundException {
        // The base class may refuse the bid; then no InMobi request is made at all.
        if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount)) {
            return false;
        }

        // The return is false on every path below; the bid outcome reaches the caller only through
        // bidListener, asynchronously.
        switch (jsonBidder.getAdType()) {
            case 0: // native
                // The ad unit ID must parse as a long placement ID, or NumberFormatException is
                // thrown before any request.
                nativeAd = new InMobiNative(context, Long.parseLong(jsonBidder.getAdUnitId()), new NativeAdEventListener() {
                    @Override
                    public void onAdFetchSuccessful(@NonNull InMobiNative inMobiNative, @NonNull AdMetaInfo adMetaInfo) {
                        // The bid is kept in price for the impression log when the ad is shown
                        // later.
                        price = adMetaInfo.getBid();
                        bidListener.onBidSuccess(price);
                    }

                    @Override
                    public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus status) {
                        bidListener.onBidFailure(status.getMessage());
                    }
                });
                // Native ads are fully loaded here; loadNativeAd checks isReady so that an ad
                // which already finished loading is still delivered.
                nativeAd.load();
                break;
            case 1: // banner 320x50
            case 2: // banner 300x250
                getBannerBid(bidListener);
                break;
            case 4: // interstitial
                interstitialAd = new InMobiInterstitial(context, Long.parseLong(jsonBidder.getAdUnitId()), new InterstitialAdEventListener() {
                    @Override
                    public void onAdFetchSuccessful(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
                        price = adMetaInfo.getBid();
                        bidListener.onBidSuccess(price);
                    }

                    @Override
                    public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus status) {
                        bidListener.onBidFailure(status.getMessage());
                    }
                });
                // Preload only fetches the bid; loadInterstitialAd later calls load on the same
                // preload manager to finish it.
                interstitialAd.getPreloadManager().preload();
                break;
            default:
                // Type codes with no InMobi path fail the bid at once with a configuration error.
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
        }
        return false;
    }

    //endregion

    //region Banner
    private void getBannerBid(@NonNull final BidResponseListener2 bidListener) {
        // The banner is built on the application context of the context returned by
        // getSafeContext.
        final Context safeContext = getSafeContext(context);
        bannerAd = new InMobiBanner(safeContext.getApplicationContext(), Long.parseLong(jsonBidder.getAdUnitId()));
        // This bid-time listener only reports the price; loadBannerAd replaces it before loading.
        bannerAd.setListener(new BannerAdEventListener() {
            @Override
            public void onAdFetchSuccessful(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
                price = adMetaInfo.getBid();
                bidListener.onBidSuccess(price);
            }

            @Override
            public void onAdFetchFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus status) {
                bidListener.onBidFailure(status.getMessage());
            }

        });

        // Type 1 gives 320x50; every other type that reaches here (only 2 from getBid) gives
        // 300x250.
        if (jsonBidder.getAdType() == 1) {
            bannerAd.setBannerSize(320, 50);
        } else {
            bannerAd.setBannerSize(300, 250);
        }

        // Preload gets the bid without rendering; load in loadBannerAd completes it.
        bannerAd.getPreloadManager().preload();
    }

    private void loadBannerAd(@NonNull final AdEvents adEvents, final AdTypeAndSize adTypeAndSize) {
        // With no banner from getBid, nothing happens and adEvents is never called.
        if (bannerAd != null) {
            bannerAd.setListener(new BannerAdEventListener() {

                @Override
                public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
                    // Sizing and delivery run on the main thread; any exception there is reported
                    // as INTERNAL_ERROR with no banner view.
                    AdSdk.runOnMainThread(new SafeTask() {
                        @Override
                        public void doTask() {
                            // If destroy ran while loading, the banner is freed (here, unless
                            // destroy's own task already freed it) instead of being delivered.
                            if (isDestroyed) {
                                if (bannerAd != null) {
                                    bannerAd.destroy();
                                }
                                return;
                            }
                            FrameLayout.LayoutParams layoutParams;
                            Resources resources = bannerAd.getResources();
                            if (adTypeAndSize == AdTypeAndSize.BANNER_320X50) {
                                // The size in dp is converted with the banner's own resources, so
                                // the layout params follow the device density.
                                layoutParams = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(320, resources), (int) DisplayUtils.dpToPx(50, resources));
                            } else {
                                layoutParams = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(300, resources), (int) DisplayUtils.dpToPx(250, resources));
                            }
                            bannerAd.setLayoutParams(layoutParams);
                            adEvents.onBannerAdLoaded(bannerAd, jsonBidder.isCallappDisableRefresh());
                        }

                        @Override
                        public void handleException(@Nullable Throwable e) {
                            adEvents.onBannerAdFailed(null, AdErrorCode.INTERNAL_ERROR);
                        }
                    });
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus status) {
                    // Failure reports the banner object itself with UNSPECIFIED; the InMobi status
                    // is not passed on.
                    adEvents.onBannerAdFailed(bannerAd, AdErrorCode.UNSPECIFIED);
                }

                @Override
                public void onAdClicked(@NonNull InMobiBanner inMobiBanner, Map<Object, Object> map) {
                    AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(),
                            adTypeAndSize, requestId, refreshCount);
                    adEvents.onAdClick();
                }

                @Override
                public void onAdImpression(@NonNull InMobiBanner inMobiBanner) {
                    // impressionFired lets only the first impression be logged with the bid price;
                    // each later one is logged as a duplicate-impression event instead.
                    if (!impressionFired.getAndSet(true)) {
                        AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(),
                                price, adTypeAndSize, requestId, refreshCount);
                    } else {
                        AdSdk.logEvent(Constants.AD, getNetworkName()+Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                    }
                }
            });
            // Finishes the load begun by the preload in getBannerBid; results now go to the
            // listener set above.
            bannerAd.getPreloadManager().load();
        }
    }
    //endregion

    //region Native
    private View inflateAd() {
        final Context safeContext = getSafeContext(context);
        AdLoadConfig adLoadConfig = NativeAdRenderer.getAdSettingsForNativeAd(jsonBidder.getAdUnitId(),jsonBidder,safeContext.getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(safeContext.getApplicationContext());
        // The layout comes from adLoadConfig.layout. Icon and main image are optional, but the
        // title, text and CTA views must exist in it or setText throws.
        View view = inflater.inflate(adLoadConfig.layout, null, false);
        ImageView imageViewIcon = view.findViewById(ResourceIds.id.native_ad_icon_image);
        if (imageViewIcon != null) {
            NativeAdRenderer.loadImageView(nativeAd.getAdIconUrl(), imageViewIcon);
        }
        View mainImageView = view.findViewById(ResourceIds.id.native_ad_main_image);
        if (mainImageView != null) {
            // The primary view is sized to the full screen width in pixels and replaces the main
            // image placeholder; if InMobi returns no view, the placeholder stays.
            View targetView = nativeAd.getPrimaryViewOfWidth(safeContext.getApplicationContext(), view, (ViewGroup) view, getSafeContext(context).getResources().getDisplayMetrics().widthPixels);
            if (targetView != null) {
                NativeAdRenderer.replaceViewWithView(mainImageView, targetView);
            }
        }
        // Filled layouts carry the title under a different view ID.
        TextView titleTextView = view.findViewById(adLoadConfig.isFilled ? ResourceIds.id.native_ad_title_primary : ResourceIds.id.native_ad_title);
        titleTextView.setText(nativeAd.getAdTitle());
        TextView nativeAdText = view.findViewById(ResourceIds.id.native_ad_text);
        nativeAdText.setText(nativeAd.getAdDescription());
        Button nativeAdCtaButton = view.findViewById(ResourceIds.id.native_ad_cta_button);
        nativeAdCtaButton.setText(nativeAd.getAdCtaText());

        // The whole root view is clickable; a tap reports the click to InMobi and opens the
        // landing page.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.reportAdClickAndOpenLandingPage();
            }
        });
        return view;
    }

    private void loadNativeAd(@NonNull final AdEvents adEvents) {
        if (nativeAd != null) {
            // Replaces getBid's listener so that later load, click and impression events go to
            // adEvents.
            nativeAd.setListener(new NativeAdEventListener() {

                @Override
                public void onAdImpression(@NonNull InMobiNative inMobiNative) {
                    // Same once-only impression rule as the banner: the first logs the price,
                    // later ones log a duplicate event.
                    if (!impressionFired.getAndSet(true)) {
                        AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(),
                                price, AdTypeAndSize.NATIVE, requestId, refreshCount);
                    } else {
                        AdSdk.logEvent(Constants.AD, getNetworkName()+Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                    }
                }

                @Override
                public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative, @NonNull AdMetaInfo adMetaInfo) {
                    // Each load success builds a new view from the current nativeAd.
                    View inflatedView = inflateAd();
                    adEvents.onNativeAdLoaded(inflatedView, jsonBidder.isCallappDisableRefresh());
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus status) {
                    adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
                }

                @Override
                public void onAdClicked(@NonNull InMobiNative inMobiNative) {
                    AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(),
                            AdTypeAndSize.NATIVE, requestId, refreshCount);
                    adEvents.onAdClick();
                }
            });
            // getBid's load() may already have finished; its load callback went to the bid
            // listener, so the loaded ad is delivered here.
            if (nativeAd.isReady()) {
                adEvents.onNativeAdLoaded(inflateAd(), jsonBidder.isCallappDisableRefresh());
            }
        }
    }
    //endregion

    //region Interstitial
    private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
        // The wrapper takes its expiry from getAdExpireMS and is the object adEvents receives in
        // every interstitial callback.
        interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
            @Override
            public void destroy() {
                interstitialAd = null;
            }

            @Override
            public void show() {
                // Showing needs a ready ad; after destroy, or before the load finishes, show
                // reports AD_SHOW_ERROR instead.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.show();
                } else {
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                }
            }
        };
        // interstitialAd must already exist from a type-4 getBid; this listener replaces the
        // bid-time one.
        interstitialAd.setListener(new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
                adEvents.onInterstitialLoaded(interstitialAdWrapper);
            }

            @Override
            public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus status) {
                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.UNSPECIFIED);
            }

            @Override
            public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(),
                        AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                adEvents.onInterstitialClicked(interstitialAdWrapper);
            }

            @Override
            public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
                if (!impressionFired.getAndSet(true)) {
                    AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(),
                            price, AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                } else {
                    AdSdk.logEvent(Constants.AD, getNetworkName()+Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                }
                // onInterstitialShown is sent on every impression callback, duplicates included;
                // only the log entry differs.
                adEvents.onInterstitialShown(interstitialAdWrapper);
            }
            @Override
            public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
                adEvents.onInterstitialDismissed(interstitialAdWrapper);
            }
        });
        // Completes the preload started in getBid.
        interstitialAd.getPreloadManager().load();
    }
    //endregion
}
