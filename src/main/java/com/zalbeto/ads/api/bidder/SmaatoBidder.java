/*
 * Connects the Smaato SDK's unified bidding to this bidder framework. getBid runs a prebid for the
 * configured ad type, stores the returned UBBid and its price, and reports the outcome to a
 * BidResponseListener2. loadAd then uses that stored bid's unique id to load a banner,
 * interstitial or native ad, and reports through AdEvents. initializeNetwork starts the SDK once
 * per process behind a static flag. destroy releases whichever ad objects are held, on the main
 * thread, after the base class's destroy.
 */
package com.zalbeto.ads.api.bidder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbeto.ResourceIds;
import com.zalbeto.ads.AdLoadConfig;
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
import com.zalbeto.ads.api.NativeAdRenderer;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.interfaces.AdEvents;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.ad.AdRequestParams;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRequest;
import com.smaato.sdk.nativead.NativeAdView;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.concurrent.atomic.AtomicBoolean;

public class SmaatoBidder extends DefaultSimpleBidder {
    /**
     * Set only when a native ad finishes loading while this bidder is not destroyed; otherwise it
     * stays or is reset to null.
     */
    private NativeAd nativeAd;
    private BannerView bannerView;
    private InterstitialAd interstitialAd;
    private InterstitialAdWrapper interstitialAdWrapper;
    /**
     * Set by getBid for native and banner types and used in banner impression and click logs; type
     * 4 leaves it unset, since the interstitial logs pass INTERSTITIAL directly.
     */
    private AdTypeAndSize typeAndSize;
    /**
     * Written by the prebid callback in getBid; all three load paths read its metadata for the
     * unified-bidding unique id.
     */
    private UBBid bid;
    /**
     * New for each native load; calling its destroy is how this class tears down the loaded native
     * ad.
     */
    private MockLifecycle lifecycle;

    /**
     * Key passed to AdSdk.getStringParam to read the publisher id needed by SmaatoSdk.init.
     */
    public static final String PUBLISHER_ID_PARAM_KEY = "SMAATO_BIDDER_SSP_PUBLISHER_ID";

    /**
     * Shared by every instance. It becomes true after either the success or the failure callback,
     * so it marks that init finished, not that it succeeded. It stays false when the publisher id
     * is missing, so a later call tries again.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);

    /**
     * Needs bid non-null and its metadata to hold "sma_ub_unique_id"; calling toString on a
     * missing entry throws NullPointerException.
     */
    @NonNull
    private AdRequestParams getAdRequestParams() {
        String uniqueId = bid.getMetadata().get("sma_ub_unique_id").toString();
        return AdRequestParams.builder().setUBUniqueId(uniqueId).build();
    }

    /**
     * The first check skips the lock once a callback has set the flag. The second check rereads
     * the flag after waiting for any other caller that holds the class lock.
     */
    public static void initializeNetwork() {
        if (networkInitialized.get()) return;
        synchronized (SmaatoBidder.class) {
            if (networkInitialized.get()) return;

            String publisherId = AdSdk.getStringParam(PUBLISHER_ID_PARAM_KEY);
            if (!StringChecks.isNonEmpty(publisherId)) {
                AdSdk.log(LogLevel.INFO, SmaatoBidder.class, "missing init params");
                return;
            }

            // Test mode raises the SDK log level to DEBUG, otherwise only ERROR is logged;
            // HTTPS-only is turned off.
            Config config = Config.builder()
                .setLogLevel(AdSdk.testMode ? com.smaato.sdk.core.log.LogLevel.DEBUG : com.smaato.sdk.core.log.LogLevel.ERROR)
                .enableLogging(true)
                .setHttpsOnly(false)
                .build();

            SmaatoSdk.SmaatoSdkInitialisationListener initListener = new SmaatoSdk.SmaatoSdkInitialisationListener() {
                @Override
                public void onInitialisationFailure(String errorMessage) {
                    AdSdk.log(LogLevel.ERROR, SmaatoBidder.class, "onInitialisationFailure: " + errorMessage);
                    networkInitialized.set(true);
                }

                @Override
                public void onInitialisationSuccess() {
                    AdSdk.log(LogLevel.DEBUG, SmaatoBidder.class, "onInitialisationSuccess");
                    networkInitialized.set(true);
                }
            };

            // The init result arrives asynchronously through initListener, which is the only place
            // the flag is set.
            SmaatoSdk.init(AdSdk.application, config, publisherId, initListener);
        }
    }

    /**
     * With a stored bid this builds a BannerView on the application context and loads it with the
     * bid's unique id; without one it fails at once with a null banner.
     */
    private void loadBannerAd(@NonNull final AdEvents adEvents) {
        if (bid != null) {
            bannerView = new BannerView(getSafeContext(context).getApplicationContext());
            bannerView.setEventListener(new BannerView.EventListener() {
                @Override
                public void onAdLoaded(@NonNull BannerView banner) {
                    // If the bidder was destroyed while the load was in flight, the banner is
                    // destroyed instead of being handed to adEvents.
                    if (!isDestroyed) {
                        int heightPx;
                        float widthPx;

                        Resources resources = banner.getResources();
                        // ad type 1 is the 320x50 banner, anything else is sized as 300x250
                        if (jsonBidder.getAdType() == 1) {
                            heightPx = (int) DisplayUtils.dpToPx(50, resources);
                            widthPx = DisplayUtils.dpToPx(320, resources);
                        } else {
                            heightPx = (int) DisplayUtils.dpToPx(250, resources);
                            widthPx = DisplayUtils.dpToPx(300, resources);
                        }
                        // Width is truncated to int here, matching how the height was already
                        // cast.
                        banner.setLayoutParams(new FrameLayout.LayoutParams((int) widthPx, heightPx));

                        adEvents.onBannerAdLoaded(banner, jsonBidder.isCallappDisableRefresh());
                    } else {
                        banner.destroy();
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull BannerView banner, @NonNull BannerError bannerError) {
                    // Both load failure and TTL expiry are reported as AD_SHOW_ERROR.
                    adEvents.onBannerAdFailed(banner, AdErrorCode.AD_SHOW_ERROR);
                }

                @Override
                public void onAdClicked(@NonNull BannerView banner) {
                    AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), typeAndSize, requestId, refreshCount);
                }

                @Override
                public void onAdTTLExpired(@NonNull BannerView banner) {
                    adEvents.onBannerAdFailed(banner, AdErrorCode.AD_SHOW_ERROR);
                }

                @Override
                public void onAdImpression(@NonNull BannerView banner) {
                    // impressionFired makes sure only the first impression is logged with the
                    // price; any later one is logged as a duplicate-impression event under the ad
                    // unit id.
                    if (!impressionFired.getAndSet(true)) {
                        AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, typeAndSize, requestId, refreshCount);
                    } else {
                        AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                    }
                }
            });
            // The size follows the same rule as the prebid in getBid: type 1 uses 320x50 and type
            // 2 falls to 300x250.
            bannerView.loadAd(jsonBidder.getAdUnitId(), jsonBidder.getAdType() == 1 ? BannerAdSize.XX_LARGE_320x50 : BannerAdSize.MEDIUM_RECTANGLE_300x250, getAdRequestParams());
        } else {
            adEvents.onBannerAdFailed(null, AdErrorCode.AD_SHOW_ERROR);
        }
    }

    /**
     * The wrapper is built before the bid check so that the failure callback gets a non-null
     * wrapper on both paths.
     */
    private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
        interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
            @Override
            public void show() {
                // An Activity is needed to show: the bidder's context when it is one, else the
                // activity the SDK holds; with neither the show fails.
                Context showContext = getSafeContext(context);
                Activity activity = showContext instanceof Activity ? (Activity) showContext : AdSdk.activity;
                // Shows only when the SDK ad has loaded and reports that it can be presented;
                // otherwise the failure goes to adEvents with this wrapper.
                if (interstitialAd != null && interstitialAd.isAvailableForPresentation() && activity != null) {
                    interstitialAd.showAd(activity);
                } else {
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                }
            }

            @Override
            public void destroy() {
                // Only drops the reference, which makes any later show() fail.
                interstitialAd = null;
            }
        };

        if (bid != null) {
            // Interstitial.loadAd is posted to the main thread.
            AdSdk.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Interstitial.loadAd(jsonBidder.getAdUnitId(),
                        new EventListener() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // Stores the ad in the outer field, because show() reads it from
                                // there.
                                SmaatoBidder.this.interstitialAd = interstitialAd;
                                adEvents.onInterstitialLoaded(interstitialAdWrapper);
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull InterstitialRequestError error) {
                                // A failed request maps to FULLSCREEN_LOAD_ERROR, while errors on
                                // a loaded ad and TTL expiry map to AD_SHOW_ERROR.
                                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.FULLSCREEN_LOAD_ERROR);
                            }

                            @Override
                            public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError error) {
                                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_SHOW_ERROR);
                            }

                            @Override
                            public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
                                // Unlike the banner and native paths, interstitial impressions are
                                // logged each time, without the impressionFired check.
                                AdSdk.logImpression(getNetworkName(),
                                    jsonBidder.getAdUnitId(),
                                    price,
                                    AdTypeAndSize.INTERSTITIAL,
                                    requestId,
                                    refreshCount);
                            }

                            @Override
                            public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
                                adEvents.onInterstitialShown(interstitialAdWrapper);
                            }

                            @Override
                            public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
                                // The click is logged before it is forwarded, so logging happens
                                // even if a listener throws.
                                AdSdk.logClick(getNetworkName(),
                                    jsonBidder.getAdUnitId(),
                                    AdTypeAndSize.INTERSTITIAL,
                                    requestId,
                                    refreshCount);
                                adEvents.onInterstitialClicked(interstitialAdWrapper);
                            }

                            @Override
                            public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
                                adEvents.onInterstitialDismissed(interstitialAdWrapper);
                            }

                            @Override
                            public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
                                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_SHOW_ERROR);
                            }
                        },
                        getAdRequestParams()
                    );
                }
            });
        } else {
            adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_SHOW_ERROR);
        }
    }

    /**
     * Builds a native request from the bid's unique id and the ad unit, takes layout and style
     * settings from NativeAdRenderer, and gives the SDK a fresh MockLifecycle that replaces any
     * earlier one.
     */
    private void loadNativeAd(@NonNull final AdEvents adEvents) {
        @SuppressWarnings("ConstantConditions")
        String uniqueId = bid.getMetadata().get("sma_ub_unique_id").toString();
        NativeAdRequest nativeAdRequest = NativeAdRequest.builder()
            .uniqueUBId(uniqueId)
            .adSpaceId(jsonBidder.getAdUnitId())
            .build();
        final AdLoadConfig adSettings = NativeAdRenderer.getAdSettingsForNativeAd(jsonBidder.getAdUnitId(), jsonBidder, getSafeContext(context));
        lifecycle = new MockLifecycle();

        NativeAd.loadAd(lifecycle, nativeAdRequest, new NativeAd.Listener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd, @NonNull com.smaato.sdk.nativead.NativeAdRenderer nativeAdRenderer) {
                // Rendering touches views, so it runs on the main thread inside a SafeTask;
                // handleException reports UNSPECIFIED to adEvents.
                AdSdk.runOnMainThread(new SafeTask() {
                    @Override
                    public void doTask() {
                        // This null check is on the callback's nativeAd parameter, not the field.
                        // Destroying the lifecycle releases the ad that arrived after the bidder
                        // was destroyed.
                        if (SmaatoBidder.this.isDestroyed) {
                            if (nativeAd != null) {
                                if (lifecycle != null) {
                                    lifecycle.destroy();
                                }
                                SmaatoBidder.this.nativeAd = null;
                            }
                        } else {

                            SmaatoBidder.this.nativeAd = nativeAd;

                            Context applicationContext = getSafeContext(context).getApplicationContext();
                            // Inflated with no parent, so the root view is detached until adEvents
                            // places it.
                            View loadedView = LayoutInflater.from(applicationContext)
                                .inflate(adSettings.layout, null, false);
                            SmaatoNativeAdView nativeAdView = new SmaatoNativeAdView(loadedView, adSettings);
                            // The SDK fills the slots that SmaatoNativeAdView resolves.
                            // Impressions are tracked on the whole root view, and clicks on the
                            // CTA, icon, title, body text and root.
                            nativeAdRenderer.renderInView(nativeAdView);
                            nativeAdRenderer.registerForImpression(loadedView);
                            nativeAdRenderer.registerForClicks(nativeAdView.ctaView(),
                                nativeAdView.iconView(),
                                nativeAdView.titleView(),
                                nativeAdView.textView(),
                                loadedView);
                            adEvents.onNativeAdLoaded(loadedView, jsonBidder.isCallappDisableRefresh());
                        }
                    }

                    @Override
                    public void handleException(Throwable e) {
                        adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull NativeAd nativeAd, @NonNull NativeAdError nativeAdError) {
                // A load failure reports AD_SHOW_ERROR, but TTL expiry below reports
                // INTERNAL_ERROR.
                adEvents.onNativeAdFailed(AdErrorCode.AD_SHOW_ERROR);
            }

            @Override
            public void onAdClicked(@NonNull NativeAd nativeAd) {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.NATIVE, requestId, refreshCount);
            }

            @Override
            public void onAdImpressed(@NonNull NativeAd nativeAd) {
                // Same first-impression-only rule as the banner path, sharing the inherited
                // impressionFired flag.
                if (!impressionFired.getAndSet(true)) {
                    AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.NATIVE, requestId, refreshCount);
                } else {
                    AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                }
            }

            @Override
            public void onTtlExpired(@NonNull NativeAd nativeAd) {
                adEvents.onNativeAdFailed(AdErrorCode.INTERNAL_ERROR);
            }
        });
    }

    @Override
    public void destroy() {
        // The base class runs first; the SDK objects are then released on the main thread, where
        // they were created and used.
        super.destroy();

        AdSdk.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                }

                if (bannerView != null) {
                    // The listener is cleared before destroy so that banner callbacks after
                    // teardown do not reach adEvents.
                    bannerView.setEventListener(null);
                    bannerView.destroy();
                    bannerView = null;
                }

                if (nativeAd != null) {
                    // The native ad is released through its lifecycle, the same way as in the
                    // destroyed branch of the load callback.
                    if (lifecycle != null) lifecycle.destroy();
                    nativeAd = null;
                }
            }
        });
    }

    @Override
    public boolean getBid(Context context,
                          JSONBidder jsonBidder,
                          @NonNull final BidResponseListener2 bidListener,
                          long timeout,
                          String requestId,
                          int refreshCount)
            throws PackageManager.NameNotFoundException {
        // Returns false without starting a prebid when the base class refuses the request.
        if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount)) {
            return false;
        }

        UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
            @Override
            public void onPrebidResult(@Nullable UBBid ubBid, @Nullable UBBidRequestError ubBidRequestError) {
                // Three outcomes are possible. An error reports its text, no error with no bid
                // reports NETWORK_NO_FILL, and a bid is stored with its price before success is
                // reported.
                if (ubBidRequestError == null) {
                    if (ubBid == null) {
                        bidListener.onBidFailure(AdErrorCode.NETWORK_NO_FILL.toString());
                    } else {
                        bid = ubBid;
                        price = ubBid.getBidPrice();

                        bidListener.onBidSuccess(price);
                    }
                } else {
                    bidListener.onBidFailure(ubBidRequestError.error.toString());
                }
            }
        };

        // Types 1 and 2 prebid banners at 320x50 and 300x250, and type 4 an interstitial. Any
        // other type fails with ADAPTER_CONFIGURATION_ERROR.
        switch (jsonBidder.getAdType()) {
            case 0:
            // Types 0 and 3 both prebid and load as native.
            case 3: {
                UnifiedBidding.prebidNative(jsonBidder.getAdUnitId(), prebidListener);
                typeAndSize = AdTypeAndSize.NATIVE;
                break;
            }
            case 1: {
                UnifiedBidding.prebidBanner(jsonBidder.getAdUnitId(), UBBannerSize.XX_LARGE_320x50, prebidListener);
                typeAndSize = AdTypeAndSize.BANNER_320X50;
                break;
            }
            case 2: {
                UnifiedBidding.prebidBanner(jsonBidder.getAdUnitId(), UBBannerSize.MEDIUM_RECTANGLE_300x250, prebidListener);
                typeAndSize = AdTypeAndSize.BANNER_300X250;
                break;
            }
            case 4: {
                UnifiedBidding.prebidInterstitial(jsonBidder.getAdUnitId(), prebidListener);
                break;
            }
            default: {
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                return false;
            }
        }

        // Every path returns false; the prebid result reaches the caller only through bidListener,
        // later.
        return false;
    }

    @Override
    public String getNetworkName() {
        // This name appears in every impression, click and duplicate-impression log from this
        // class.
        return "smaatoSDK";
    }

    @Override
    public void initialize() {
        initializeNetwork();
    }

    @Override
    public boolean isInitialized() {
        // True once either init callback has run, including after a failure.
        return networkInitialized.get();
    }

    @Override
    public void loadAd(@NonNull final AdEvents adEvents, int numberOfNetworks) {
        // Uses the same type mapping as getBid, so loadAd is meant to follow a bid for the same
        // jsonBidder. A type outside 0 to 4 triggers no load and no callback.
        switch (jsonBidder.getAdType()) {
            case 1:
            case 2: {
                loadBannerAd(adEvents);
                break;
            }
            case 4: {
                loadInterstitialAd(adEvents);
                break;
            }
            case 0:
            case 3: {
                loadNativeAd(adEvents);
                break;
            }
        }
    }

    /**
     * Lifecycle whose destroy tells each registered observer onDestroy with this lifecycle;
     * NativeAd.loadAd receives it in loadNativeAd.
     */
    public static class MockLifecycle extends Lifecycle {
        public void destroy() {
            notifyObservers(observer -> observer.onDestroy(this));
        }
    }

    /**
     * Maps the SDK's native slots onto views in the inflated layout by resource id. Rating, rich
     * media, sponsored and video slots are always null, and any id missing from the layout also
     * yields null.
     */
    public static class SmaatoNativeAdView implements NativeAdView {
        private final View binding;
        private final AdLoadConfig adSettings;

        public SmaatoNativeAdView(View binding, AdLoadConfig adSettings) {
            this.binding = binding;
            this.adSettings = adSettings;
        }

        @Nullable
        @Override
        public TextView ctaView() {
            return binding.findViewById(ResourceIds.id.native_ad_cta_button);
        }

        @Nullable
        @Override
        public View iconView() {
            return binding.findViewById(ResourceIds.id.native_ad_icon_image);
        }

        @Nullable
        @Override
        public View mediaView() {
            // On each call this puts a new ImageView in place of the main-image placeholder and
            // returns it. The placeholder must be a ViewGroup, or the cast throws
            // ClassCastException.
            View mainImage = binding.findViewById(ResourceIds.id.native_ad_main_image);
            if (mainImage != null) {
                ImageView mediaView = new ImageView(mainImage.getContext().getApplicationContext());
                NativeAdRenderer.replaceViewWithView((ViewGroup) mainImage, mediaView);
                return mediaView;
            }
            return null;
        }

        @Nullable
        @Override
        public View privacyView() {
            return binding.findViewById(ResourceIds.id.native_ad_privacy_information_icon);
        }

        @Nullable
        @Override
        public View ratingView() {
            return null;
        }

        @Nullable
        @Override
        public View richMediaView() {
            return null;
        }

        @Nullable
        @Override
        public TextView sponsoredView() {
            return null;
        }

        @Nullable
        @Override
        public TextView textView() {
            return binding.findViewById(ResourceIds.id.native_ad_text);
        }

        @Nullable
        @Override
        public TextView titleView() {
            // Filled layouts keep the title under the primary id; other layouts use the plain
            // title id.
            int titleRes = adSettings.isFilled ? ResourceIds.id.native_ad_title_primary : ResourceIds.id.native_ad_title;
            return binding.findViewById(titleRes);
        }

        @Nullable
        @Override
        public View videoView() {
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the ad unit id for each kind of ad that is held, else null; the interstitial
        // entry is based on interstitialAd, not the wrapper.
        return "SmaatoBidder{" +
            "nativeAd=" + (nativeAd != null ? jsonBidder.getAdUnitId() : null) +
            ", bannerView=" + (bannerView != null ? jsonBidder.getAdUnitId() : null) +
            ", interstitialAdWrapper=" + (interstitialAd != null ? jsonBidder.getAdUnitId() : null) +
            '}';
    }
}
