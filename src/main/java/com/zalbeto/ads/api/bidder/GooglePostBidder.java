/*
 * Wraps Google Mobile Ads as a post-bidder: initializeNetwork starts MobileAds once per process,
 * and getBidder hands out a fresh GoogleBidder for each ad unit. A GoogleBidder works in two
 * phases. First, getBidWithFloor records the floor and getBid loads a banner AdView or an
 * InterstitialAd on the main thread, answering bidListener with the floor as the price. Then
 * loadAd hands the loaded ad to AdEvents, impressions and clicks are logged from the Google
 * callbacks, and destroy releases the ad objects on the main thread. The two static flags are
 * shared by every GoogleBidder in the process.
 */
package com.zalbeto.ads.api.bidder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zalbeto.ads.AdAnalytics;
import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.BidResponseListener2;
import com.zalbeto.ads.DisplayUtils;
import com.zalbeto.ads.SafeTask;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.AdTypeAndSize;
import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.InterstitialAdWrapper;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.interfaces.AdEvents;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Post-bid step backed by Google Mobile Ads. Each inner ad unit of the post-bidder config is loaded
 * by its own GoogleBidder; Google reports no price before the impression, so a filled ad unit bids
 * the price it had to beat (its floor).
 */
public class GooglePostBidder extends DefaultPostBidderImpl {

    /**
     * Name of the boolean SDK param read in getBannerBid; when it is true, a type 1 banner takes
     * an anchored adaptive size instead of the fixed 320x50.
     */
    public static final String ADAPTIVE_BANNERS_ENABLED_PARAM_KEY = "GOOGLE_POSTBIDDER_ADAPTIVE_BANNERS_ENABLED";

    /**
     * Shared by all instances; set once MobileAds reports its initialization complete.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);
    /**
     * Set by the first initializeNetwork call that finds an application and never reset, so
     * MobileAds.initialize is requested at most once.
     */
    private static final AtomicBoolean initializationStarted = new AtomicBoolean(false);

    public static void initializeNetwork() {
        // MobileAds is started once per process; isInitialized turns true when its callback runs.
        if (AdSdk.application != null && initializationStarted.compareAndSet(false, true)) {
            // When AdSdk.application is null the compareAndSet is not reached and neither flag
            // changes, so a later call can still start the SDK.
            AdSdk.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Any completion, whatever the status it carries, sets networkInitialized.
                    MobileAds.initialize(AdSdk.application, initializationStatus -> networkInitialized.set(true));
                }
            });
        }
    }

    @Override
    public SimpleBidder getBidder() {
        // A new GoogleBidder on every call, one per inner ad unit.
        return new GoogleBidder();
    }

    /**
     * Loads one Google ad unit: ad types 1 (320x50, adaptive when the param is on) and 2 (300x250)
     * as banners, 4 as an interstitial. Other types fail at once.
     */
    public static class GoogleBidder extends DefaultSimpleBidder {

        /**
         * Price to report for a fill, set by getBidWithFloor before the load starts; it stays 0.0
         * if getBid is called without getBidWithFloor.
         */
        private double floorPrice;
        /**
         * Banner built by getBannerBid and later placed by loadAd; it is null before a banner bid
         * and after destroy.
         */
        private AdView adView;
        /**
         * Interstitial received on a successful load; loadInterstitialAd wires its callbacks, and
         * the wrapper's show uses it.
         */
        private InterstitialAd interstitialAd;
        private InterstitialAdWrapper interstitialAdWrapper;
        /**
         * Set by loadAd; banner clicks are forwarded only once it is non-null.
         */
        private AdEvents adEvents;

        @Override
        public void initialize() {
            initializeNetwork();
        }

        @Override
        public boolean isInitialized() {
            // The Google SDK loads ads before its initialization callback, so a started
            // initialization is enough to bid.
            return networkInitialized.get() || initializationStarted.get();
        }

        @Override
        public String getNetworkName() {
            return AdAnalytics.ANALYTICS_GOOGLE_TAG + AdSdk.SDK_NETWORK_NAME_SUFFIX;
        }

        @Override
        public void getBidWithFloor(Context context, JSONBidder jsonBidder, BidResponseListener2 bidListener, long timeout, String requestId, double priceToBeat, int refreshCount, int adType) throws PackageManager.NameNotFoundException {
            // The floor must be stored before getBid, because the load callbacks report it as the
            // bid price; for example, priceToBeat 0.8 makes a filled ad bid 0.8.
            floorPrice = priceToBeat;
            getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount);
        }

        @Override
        public boolean getBid(final Context context, final JSONBidder jsonBidder, @NonNull final BidResponseListener2 bidListener, long timeout, String requestId, int refreshCount) throws PackageManager.NameNotFoundException {
            // When the base check returns false, the request ends here without any bidListener
            // call from this class.
            if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount)) {
                return false;
            }
            // Types 1 and 2 share one path; bannerTypeAndSize and getBannerBid tell them apart by
            // the same type value.
            switch (jsonBidder.getAdType()) {
                case 1:
                case 2:
                    // Google ad objects are created and loaded on the main thread.
                    AdSdk.runOnMainThread(new SafeTask() {
                        @Override
                        public void doTask() {
                            getBannerBid(bidListener);
                        }

                        @Override
                        public void handleException(Throwable e) {
                            // Any exception thrown while creating or starting the banner load is
                            // reported as an UNSPECIFIED bid failure from inside the main-thread
                            // task.
                            bidListener.onBidFailure(AdErrorCode.UNSPECIFIED.toString());
                        }
                    });
                    break;
                case 4:
                    AdSdk.runOnMainThread(new SafeTask() {
                        @Override
                        public void doTask() {
                            getInterstitialBid(bidListener);
                        }

                        @Override
                        public void handleException(Throwable e) {
                            bidListener.onBidFailure(AdErrorCode.UNSPECIFIED.toString());
                        }
                    });
                    break;
                default:
                    // Unsupported types fail at once on the calling thread, without posting to the
                    // main thread.
                    bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
            }
            // The result always arrives through bidListener, so the return value is false on every
            // path.
            return false;
        }

        /**
         * Maps any type other than 1 to 300x250; it is only reached from banner callbacks, where
         * the type is 1 or 2.
         */
        private AdTypeAndSize bannerTypeAndSize() {
            return jsonBidder.getAdType() == 1 ? AdTypeAndSize.BANNER_320X50 : AdTypeAndSize.BANNER_300X250;
        }

        private void getBannerBid(@NonNull final BidResponseListener2 bidListener) {
            final Context safeContext = getSafeContext(context);
            // The AdView is created with the application context; only the adaptive size lookup
            // uses safeContext itself.
            adView = new AdView(safeContext.getApplicationContext());
            if (jsonBidder.getAdType() == 1) {
                if (AdSdk.getBooleanParam(ADAPTIVE_BANNERS_ENABLED_PARAM_KEY)) {
                    Resources resources = safeContext.getResources();
                    // Screen width in dp, truncated: 1080 px at density 2.75 gives 392.7, which
                    // the cast turns into 392, and that width sizes the adaptive banner for the
                    // current orientation.
                    int widthDp = (int) (resources.getDisplayMetrics().widthPixels / resources.getDisplayMetrics().density);
                    adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(safeContext, widthDp));
                } else {
                    adView.setAdSize(AdSize.BANNER);
                }
            } else {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }
            adView.setAdUnitId(jsonBidder.getAdUnitId());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // A load that finishes after destroy sends nothing to bidListener, so this
                    // bidder reports neither success nor failure for it.
                    if (isDestroyed) {
                        return;
                    }
                    // Google gives no price here, so the bid is the stored floor; price is also
                    // the value onAdImpression logs.
                    price = floorPrice;
                    bidListener.onBidSuccess(price);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    bidListener.onBidFailure(loadAdError.getMessage());
                }

                @Override
                public void onAdImpression() {
                    // impressionFired is inherited; the first impression is logged with price, and
                    // any repeat is logged only as a duplicate event.
                    if (!impressionFired.getAndSet(true)) {
                        AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, bannerTypeAndSize(), requestId, GoogleBidder.this.refreshCount);
                    } else {
                        AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                    }
                }

                @Override
                public void onAdClicked() {
                    // Clicks are logged even before loadAd, but adEvents is only notified once
                    // loadAd has set it.
                    AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), bannerTypeAndSize(), requestId, GoogleBidder.this.refreshCount);
                    if (adEvents != null) {
                        adEvents.onAdClick();
                    }
                }
            });
            // The load starts only after the size, ad unit id and listener are set; the listener's
            // onAdLoaded or onAdFailedToLoad completes the bid.
            adView.loadAd(new AdRequest.Builder().build());
        }

        private void getInterstitialBid(@NonNull final BidResponseListener2 bidListener) {
            // Unlike the banner path, nothing is stored until the load succeeds, and the loaded
            // InterstitialAd is kept for loadInterstitialAd.
            InterstitialAd.load(getSafeContext(context), jsonBidder.getAdUnitId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    // As with banners, a destroyed bidder drops the loaded ad and sends no result.
                    if (isDestroyed) {
                        return;
                    }
                    interstitialAd = ad;
                    price = floorPrice;
                    bidListener.onBidSuccess(price);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    bidListener.onBidFailure(loadAdError.getMessage());
                }
            });
        }

        @Override
        public void loadAd(final AdEvents adEvents, int numberOfNetworks) {
            // Stored first so that banner clicks after placement reach adEvents.
            this.adEvents = adEvents;
            switch (jsonBidder.getAdType()) {
                case 1:
                case 2:
                    // A banner that never filled, or a destroyed bidder, fails with
                    // AD_NOT_AVAILABLE; adView may be null in that call.
                    if (adView == null || isDestroyed) {
                        adEvents.onBannerAdFailed(adView, AdErrorCode.AD_NOT_AVAILABLE);
                        return;
                    }
                    Resources resources = adView.getResources();
                    // An adaptive banner keeps its own height; fixed sizes get their dp size.
                    if (jsonBidder.getAdType() == 1) {
                        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    } else {
                        // The medium rectangle is fixed at 300x250 dp, converted to pixels with
                        // the view's resources.
                        adView.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(300, resources), (int) DisplayUtils.dpToPx(250, resources)));
                    }
                    adEvents.onBannerAdLoaded(adView, jsonBidder.isCallappDisableRefresh());
                    break;
                case 4:
                    loadInterstitialAd(adEvents);
                    break;
                default:
                    // Unknown types report through the banner failure callback with a null view.
                    adEvents.onBannerAdFailed(null, AdErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }

        private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
            // The wrapper is built before the availability check so that even the failure callback
            // receives a wrapper; getAdExpireMS gives its expiry.
            interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
                @Override
                public void show() {
                    final Context showContext = getSafeContext(context);
                    // Showing needs an Activity: the bid context if it is one, otherwise
                    // AdSdk.activity.
                    final Activity activity = showContext instanceof Activity ? (Activity) showContext : AdSdk.activity;
                    // Once the wrapper's destroy has cleared interstitialAd, or when no Activity
                    // is available, show reports AD_SHOW_ERROR.
                    if (interstitialAd == null || activity == null) {
                        adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                        return;
                    }
                    interstitialAd.show(activity);
                }

                @Override
                public void destroy() {
                    if (interstitialAd != null) {
                        // The callback is detached before the reference is dropped, so the Google
                        // ad no longer reports to adEvents.
                        interstitialAd.setFullScreenContentCallback(null);
                        interstitialAd = null;
                    }
                }
            };
            if (interstitialAd == null || isDestroyed) {
                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_NOT_AVAILABLE);
                return;
            }
            // Callbacks are attached before onInterstitialLoaded so that a show started from that
            // callback already reports its events.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    if (!impressionFired.getAndSet(true)) {
                        // Impressions are counted once through impressionFired, as for banners,
                        // before adEvents learns that the ad is shown.
                        AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                    } else {
                        AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                    }
                    adEvents.onInterstitialShown(interstitialAdWrapper);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_SHOW_ERROR);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    adEvents.onInterstitialDismissed(interstitialAdWrapper);
                }

                @Override
                public void onAdClicked() {
                    AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                    adEvents.onInterstitialClicked(interstitialAdWrapper);
                }
            });
            adEvents.onInterstitialLoaded(interstitialAdWrapper);
        }

        @Override
        public void destroy() {
            super.destroy();
            // Views and Google ad objects are released on the main thread; the work is posted, so
            // the fields may still be set right after destroy returns.
            AdSdk.runOnMainThread(new SafeTask() {
                @Override
                public void doTask() {
                    if (adView != null) {
                        adView.destroy();
                        adView = null;
                    }
                    if (interstitialAdWrapper != null) {
                        interstitialAdWrapper.destroy();
                        interstitialAdWrapper = null;
                    }
                    // Cleared even when no wrapper exists, which covers a bid that filled but was
                    // never passed to loadAd.
                    interstitialAd = null;
                }

                @Override
                public void handleException(Throwable e) {
                    // Release errors are only logged at DEBUG.
                    AdSdk.log(LogLevel.DEBUG, GooglePostBidder.class, e);
                }
            });
        }

        @NonNull
        @Override
        public String toString() {
            // Shows the ad unit id for each ad object that exists and null otherwise, never the ad
            // objects themselves.
            return "GoogleBidder{" +
                    "adView=" + (adView != null ? jsonBidder.getAdUnitId() : null) +
                    ", interstitialAd=" + (interstitialAd != null ? jsonBidder.getAdUnitId() : null) +
                    '}';
        }
    }
}
