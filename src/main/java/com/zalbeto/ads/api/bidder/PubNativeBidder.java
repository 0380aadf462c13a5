/*
 * Adapts HyBid as a bidder: initializeNetwork starts HyBid once an app token param and the
 * application exist, and isInitialized reports whether that start succeeded. getBid creates and
 * loads a banner or interstitial and answers bidListener with a price read from the ad's bid
 * points, and loadAd later passes the loaded ad to AdEvents. Each ad has one HyBid listener that
 * carries its load, impression, click and dismiss events, so the adEvents field set by loadAd
 * links the bid phase to display. destroy releases both kinds of ad on the main thread.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalbeto.ads.AdAnalytics;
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

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;
import net.pubnative.lite.sdk.models.AdSize;
import net.pubnative.lite.sdk.views.HyBidAdView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bidder for PubNative (HyBid). Ad types 1 (320x50) and 2 (300x250) load a HyBidAdView, type 4 a
 * HyBidInterstitialAd; the ad unit id is the HyBid zone id. The loaded ad's bid points give the
 * price (1000 points = 1.00).
 */
public class PubNativeBidder extends DefaultSimpleBidder {

    /**
     * Name of the string SDK param that holds the HyBid app token; an empty value keeps the
     * network uninitialized.
     */
    public static final String APP_ID_PARAM_KEY = "PUBNATIVE_BIDDER_APPID";

    /**
     * Shared by all instances; set by the HyBid initialization callback when it succeeds.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);

    /**
     * Banner created in getBid; its load listener reads the bid points from this field.
     */
    private HyBidAdView adView;
    /**
     * Interstitial created in getBid; loadAd and the wrapper's show both require it to be ready.
     */
    private HyBidInterstitialAd interstitialAd;
    /**
     * Created by loadAd for type 4 and passed to every interstitial callback sent to adEvents.
     */
    private InterstitialAdWrapper interstitialAdWrapper;
    private AdEvents adEvents;

    public static void initializeNetwork() {
        // Double-checked, so the lock is skipped once initialization has succeeded. Only a
        // successful callback sets the flag, so a call made while an earlier start is still
        // pending, or after one failed, calls HyBid.initialize again.
        if (!networkInitialized.get()) {
            synchronized (PubNativeBidder.class) {
                if (!networkInitialized.get()) {
                    final String appToken = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    if (StringChecks.isNonEmpty(appToken) && AdSdk.application != null) {
                        // Test mode follows the SDK setting and is applied before initialize.
                        HyBid.setTestMode(AdSdk.testMode);
                        HyBid.initialize(appToken, AdSdk.application, new HyBid.InitialisationListener() {
                            @Override
                            public void onInitialisationFinished(boolean success) {
                                networkInitialized.set(success);
                            }
                        });
                    } else {
                        // Without a token or an application nothing starts and the flag stays
                        // false, so isInitialized reports the bidder as uninitialized.
                        AdSdk.log(LogLevel.INFO, PubNativeBidder.class, "missing init params");
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        initializeNetwork();
    }

    @Override
    public boolean isInitialized() {
        return networkInitialized.get();
    }

    @Override
    public String getNetworkName() {
        return AdAnalytics.ANALYTICS_PUBNATIVE_TAG + AdSdk.SDK_NETWORK_NAME_SUFFIX;
    }

    /**
     * HyBid bid points are the price in thousandths, e.g. 1250 points is 1.25.
     */
    private static double priceFromBidPoints(Integer bidPoints) {
        // Null bid points price the ad at 0 rather than failing. Dividing by 1000.0 avoids integer
        // division, so 75 points give 0.075, not 0.
        return bidPoints != null ? bidPoints / 1000.0 : 0;
    }

    private AdTypeAndSize bannerTypeAndSize() {
        // Any type other than 1 counts as 300x250; only banner callbacks call this method.
        return jsonBidder.getAdType() == 1 ? AdTypeAndSize.BANNER_320X50 : AdTypeAndSize.BANNER_300X250;
    }

    @Override
    public boolean getBid(final Context context, final JSONBidder jsonBidder, @NonNull final BidResponseListener2 bidListener, long timeout, String requestId, int refreshCount) throws PackageManager.NameNotFoundException {
        if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount)) {
            return false;
        }
        switch (jsonBidder.getAdType()) {
            case 1:
            case 2:
                // The banner is created with the application context and loaded on the thread that
                // calls getBid.
                adView = new HyBidAdView(getSafeContext(this.context).getApplicationContext());
                adView.setAdSize(jsonBidder.getAdType() == 1 ? AdSize.SIZE_320x50 : AdSize.SIZE_300x250);
                adView.load(jsonBidder.getAdUnitId(), new HyBidAdView.Listener() {
                    @Override
                    public void onAdLoaded() {
                        // A load that finishes after destroy, or after adView was cleared, is
                        // reported as an AD_NOT_AVAILABLE failure rather than as a bid.
                        if (isDestroyed || adView == null) {
                            bidListener.onBidFailure(AdErrorCode.AD_NOT_AVAILABLE.toString());
                            return;
                        }
                        price = priceFromBidPoints(adView.getBidPoints());
                        bidListener.onBidSuccess(price);
                    }

                    @Override
                    public void onAdLoadFailed(Throwable error) {
                        // A failure without a Throwable is reported as NETWORK_NO_FILL.
                        bidListener.onBidFailure(error != null ? error.getMessage() : AdErrorCode.NETWORK_NO_FILL.toString());
                    }

                    @Override
                    public void onAdImpression() {
                        // The first impression is logged with price; repeats are logged as
                        // duplicate events.
                        if (!impressionFired.getAndSet(true)) {
                            AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, bannerTypeAndSize(), PubNativeBidder.this.requestId, PubNativeBidder.this.refreshCount);
                        } else {
                            AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                        }
                    }

                    @Override
                    public void onAdClick() {
                        // Clicks are always logged; adEvents is notified only after loadAd has set
                        // it.
                        AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), bannerTypeAndSize(), PubNativeBidder.this.requestId, PubNativeBidder.this.refreshCount);
                        if (adEvents != null) {
                            adEvents.onAdClick();
                        }
                    }
                });
                break;
            case 4:
                // The listener given here stays attached for the ad's whole life, so it later also
                // drives the shown, dismissed and clicked events.
                interstitialAd = new HyBidInterstitialAd(getSafeContext(this.context), jsonBidder.getAdUnitId(), new HyBidInterstitialAd.Listener() {
                    @Override
                    public void onInterstitialLoaded() {
                        if (isDestroyed || interstitialAd == null) {
                            bidListener.onBidFailure(AdErrorCode.AD_NOT_AVAILABLE.toString());
                            return;
                        }
                        // The price comes from this ad's own bid points; for example, 2000 points
                        // give 2.0.
                        price = priceFromBidPoints(interstitialAd.getBidPoints());
                        bidListener.onBidSuccess(price);
                    }

                    @Override
                    public void onInterstitialLoadFailed(Throwable error) {
                        bidListener.onBidFailure(error != null ? error.getMessage() : AdErrorCode.NETWORK_NO_FILL.toString());
                    }

                    @Override
                    public void onInterstitialImpression() {
                        if (!impressionFired.getAndSet(true)) {
                            AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.INTERSTITIAL, PubNativeBidder.this.requestId, PubNativeBidder.this.refreshCount);
                        } else {
                            AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                        }
                        if (adEvents != null) {
                            // The shown event to adEvents is tied to HyBid's impression callback.
                            adEvents.onInterstitialShown(interstitialAdWrapper);
                        }
                    }

                    @Override
                    public void onInterstitialDismissed() {
                        if (adEvents != null) {
                            adEvents.onInterstitialDismissed(interstitialAdWrapper);
                        }
                    }

                    @Override
                    public void onInterstitialClick() {
                        AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, PubNativeBidder.this.requestId, PubNativeBidder.this.refreshCount);
                        if (adEvents != null) {
                            adEvents.onInterstitialClicked(interstitialAdWrapper);
                        }
                    }
                });
                // load is called only after interstitialAd is assigned, because
                // onInterstitialLoaded reads that field.
                interstitialAd.load();
                break;
            default:
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
        }
        // The outcome reaches the caller through bidListener only.
        return false;
    }

    @Override
    public void loadAd(final AdEvents adEvents, int numberOfNetworks) {
        // Stored before the switch so that banner clicks and interstitial events after this call
        // reach adEvents.
        this.adEvents = adEvents;
        switch (jsonBidder.getAdType()) {
            case 1:
            case 2:
                if (adView == null || isDestroyed) {
                    adEvents.onBannerAdFailed(adView, AdErrorCode.AD_NOT_AVAILABLE);
                    return;
                }
                Resources resources = adView.getResources();
                if (jsonBidder.getAdType() == 1) {
                    // 320x50 dp is converted to pixels with the view's resources, so the banner
                    // keeps its fixed size.
                    adView.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(320, resources), (int) DisplayUtils.dpToPx(50, resources)));
                } else {
                    adView.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(300, resources), (int) DisplayUtils.dpToPx(250, resources)));
                }
                adEvents.onBannerAdLoaded(adView, jsonBidder.isCallappDisableRefresh());
                break;
            case 4:
                interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
                    @Override
                    public void show() {
                        // isReady is checked again at show time, and an ad that is no longer ready
                        // fails with AD_SHOW_ERROR.
                        if (interstitialAd != null && interstitialAd.isReady()) {
                            interstitialAd.show();
                        } else {
                            adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                        }
                    }

                    @Override
                    public void destroy() {
                        // Destroying the wrapper also destroys and drops the HyBid interstitial
                        // that it shows.
                        if (interstitialAd != null) {
                            interstitialAd.destroy();
                            interstitialAd = null;
                        }
                    }
                };
                // The wrapper already exists at this check, so the failure callback still receives
                // it.
                if (interstitialAd == null || !interstitialAd.isReady() || isDestroyed) {
                    adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_NOT_AVAILABLE);
                    return;
                }
                adEvents.onInterstitialLoaded(interstitialAdWrapper);
                break;
            default:
                adEvents.onBannerAdFailed(null, AdErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }
                // The wrapper's destroy already frees the interstitial, so the HyBid ad is
                // destroyed directly only when loadAd never built a wrapper.
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                } else if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }

            @Override
            public void handleException(Throwable e) {
                // Release errors are only logged at DEBUG.
                AdSdk.log(LogLevel.DEBUG, PubNativeBidder.class, e);
            }
        });
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the ad unit id for each ad object that exists, or null for each that does not.
        return "PubNativeBidder{" +
                "adView=" + (adView != null ? jsonBidder.getAdUnitId() : null) +
                ", interstitialAd=" + (interstitialAd != null ? jsonBidder.getAdUnitId() : null) +
                '}';
    }
}
