/*
 * Wraps the APS SDK as a bidder in two phases. First, getBid requests the slot size chosen by the
 * configured ad type and, on success, maps the returned price point to a price and keeps the APS
 * bid info. Second, loadAd renders that bid info as a DTBAdView banner or a DTBAdInterstitial. APS
 * registration is process-wide and guarded by a static flag, and isInitialized stays false until
 * AdRegistration reports itself initialized. A bid must succeed before loadAd, since both load
 * paths fail with AD_NOT_AVAILABLE while bidInfo is null. destroy releases the views and the
 * interstitial on the main thread.
 */
package com.zalbeto.ads.api.bidder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.SDKUtilities;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bidder for Amazon Publisher Services (A9). The ad unit id is the APS slot UUID. Ad types 1
 * (320x50) and 2 (300x250) bid banners, type 4 an interstitial. APS answers with a price point
 * code, which the AMAZONA9_BIDDER_PRICE_POINTS param maps to a price: a JSON object such as
 * {"t1": 0.5, "t2": 1.2}. A price point missing from that map fails the bid.
 */
public class AmazonA9Bidder extends DefaultSimpleBidder {

    public static final String APP_ID_PARAM_KEY = "AMAZONA9_BIDDER_APPID";
    public static final String PRICE_POINTS_PARAM_KEY = "AMAZONA9_BIDDER_PRICE_POINTS";

    /**
     * Shared by all instances; set once AdRegistration is configured with the app key.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);

    /**
     * Set only in getBid's onSuccess after the price point maps to a price; loadAd hands it to
     * fetchAd.
     */
    private String bidInfo;
    private DTBAdView bannerView;
    private DTBAdInterstitial interstitialAd;
    /**
     * Built at the start of every interstitial load, so failure callbacks always receive a wrapper
     * object.
     */
    private InterstitialAdWrapper interstitialAdWrapper;

    public static void initializeNetwork() {
        // Double-checked locking: once the flag is set, calls skip the lock, and the second check
        // stops two racing threads from both registering.
        if (!networkInitialized.get()) {
            synchronized (AmazonA9Bidder.class) {
                if (!networkInitialized.get()) {
                    final String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    // Needs both a non-empty app id param and AdSdk.application; otherwise the
                    // flag stays false and the next call tries again.
                    if (StringChecks.isNonEmpty(appId) && AdSdk.application != null) {
                        AdRegistration.getInstance(appId, AdSdk.application);
                        // Test mode and APS logging both follow AdSdk.testMode.
                        AdRegistration.enableTesting(AdSdk.testMode);
                        AdRegistration.enableLogging(AdSdk.testMode);
                        // The flag comes from AdRegistration.isInitialized(), so if APS is not
                        // ready yet, a later call registers again.
                        networkInitialized.set(AdRegistration.isInitialized());
                    } else {
                        AdSdk.log(LogLevel.INFO, AmazonA9Bidder.class, "missing init params");
                    }
                }
            }
        }
    }

    /**
     * The price for an APS price point code, or null when the param has no such code (or is not
     * valid JSON).
     */
    static Double priceForPricePoint(final String pricePoint) {
        // The param is read on every lookup, so a changed price map applies to the next bid.
        final String pricePoints = AdSdk.getStringParam(PRICE_POINTS_PARAM_KEY);
        if (!StringChecks.isNonEmpty(pricePoints) || !StringChecks.isNonEmpty(pricePoint)) {
            return null;
        }
        try {
            final JSONObject map = new JSONObject(pricePoints);
            // With the param {"a": 2.0}, code "a" gives 2.0 and code "b" gives null; a value that
            // can't be read as a double throws and ends in the catch below.
            return map.has(pricePoint) ? map.getDouble(pricePoint) : null;
        } catch (JSONException e) {
            AdSdk.log(LogLevel.ERROR, AmazonA9Bidder.class, e);
            return null;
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
        // The analytics tag followed by the SDK-wide suffix.
        return AdAnalytics.ANALYTICS_AMAZONA9_TAG + AdSdk.SDK_NETWORK_NAME_SUFFIX;
    }

    /**
     * Types 1 and 2 map to the banners, and anything else, including 4, maps to INTERSTITIAL; the
     * result is used only for click and impression logging.
     */
    private AdTypeAndSize typeAndSize() {
        switch (jsonBidder.getAdType()) {
            case 1:
                return AdTypeAndSize.BANNER_320X50;
            case 2:
                return AdTypeAndSize.BANNER_300X250;
            default:
                return AdTypeAndSize.INTERSTITIAL;
        }
    }

    @Override
    public boolean getBid(final Context context, final JSONBidder jsonBidder, @NonNull final BidResponseListener2 bidListener, long timeout, String requestId, int refreshCount) throws PackageManager.NameNotFoundException {
        // When the base check fails, no APS request is made and false is returned.
        if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount)) {
            return false;
        }
        final DTBAdSize adSize;
        // Each supported type gets one size tied to the slot UUID; any other type, such as 3,
        // fails at once through the listener.
        switch (jsonBidder.getAdType()) {
            case 1:
                adSize = new DTBAdSize(320, 50, jsonBidder.getAdUnitId());
                break;
            case 2:
                adSize = new DTBAdSize(300, 250, jsonBidder.getAdUnitId());
                break;
            case 4:
                adSize = new DTBAdSize.DTBInterstitialAdSize(jsonBidder.getAdUnitId());
                break;
            default:
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                return false;
        }
        final DTBAdRequest adRequest = new DTBAdRequest();
        adRequest.setSizes(adSize);
        adRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                bidListener.onBidFailure(adError.getMessage());
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                // An unknown price point is reported as a configuration error, not as a no-fill.
                final Double pricePointPrice = priceForPricePoint(SDKUtilities.getPricePoint(dtbAdResponse));
                if (pricePointPrice == null) {
                    bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                    return;
                }
                // bidInfo and price are set before onBidSuccess, so a load started from that
                // callback finds them.
                bidInfo = SDKUtilities.getBidInfo(dtbAdResponse);
                price = pricePointPrice;
                bidListener.onBidSuccess(price);
            }
        });
        // The outcome reaches the caller through bidListener only.
        return false;
    }

    @Override
    public void loadAd(final AdEvents adEvents, int numberOfNetworks) {
        // Types 1 and 2 share the banner path; any other type, including 4 here only after a
        // banner mix-up, is reported as a failed banner.
        switch (jsonBidder.getAdType()) {
            case 1:
            case 2:
                loadBannerAd(adEvents);
                break;
            case 4:
                loadInterstitialAd(adEvents);
                break;
            default:
                adEvents.onBannerAdFailed(null, AdErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    private void loadBannerAd(@NonNull final AdEvents adEvents) {
        // A bidder without bid info, or one already destroyed, fails without creating a view.
        if (bidInfo == null || isDestroyed) {
            adEvents.onBannerAdFailed(null, AdErrorCode.AD_NOT_AVAILABLE);
            return;
        }
        // The banner view is built on the application context of the safe context.
        bannerView = new DTBAdView(getSafeContext(context).getApplicationContext(), new DTBAdBannerListener() {
            @Override
            public void onAdLoaded(View view) {
                // A load that finishes after destroy is dropped, so no loaded event follows it.
                if (isDestroyed) {
                    return;
                }
                Resources resources = view.getResources();
                // Sizes convert from dp to pixels; at density 3.0, type 1 gets 960×150 and type 2
                // gets 900×750.
                if (jsonBidder.getAdType() == 1) {
                    view.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(320, resources), (int) DisplayUtils.dpToPx(50, resources)));
                } else {
                    view.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(300, resources), (int) DisplayUtils.dpToPx(250, resources)));
                }
                // Passes the config's disable-refresh flag along with the loaded view.
                adEvents.onBannerAdLoaded(view, jsonBidder.isCallappDisableRefresh());
            }

            @Override
            public void onAdFailed(View view) {
                adEvents.onBannerAdFailed(view, AdErrorCode.UNSPECIFIED);
            }

            @Override
            public void onAdClicked(View view) {
                // The click is logged before it is forwarded to adEvents.
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), typeAndSize(), requestId, refreshCount);
                adEvents.onAdClick();
            }

            @Override
            public void onAdLeftApplication(View view) {
            }

            @Override
            public void onAdOpen(View view) {
            }

            @Override
            public void onAdClosed(View view) {
            }

            @Override
            public void onImpressionFired(View view) {
                logImpression();
            }
        });
        bannerView.fetchAd(bidInfo);
    }

    private void logImpression() {
        // getAndSet makes the first impression log the price; later ones, from either the banner
        // or the interstitial of this instance, log only a duplicate-impression event.
        if (!impressionFired.getAndSet(true)) {
            AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, typeAndSize(), requestId, refreshCount);
        } else {
            AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
        }
    }

    private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
        interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
            @Override
            public void show() {
                // A null interstitial, after destroy or before any fetch, turns show into an
                // AD_SHOW_ERROR.
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                }
            }

            @Override
            public void destroy() {
                // Clears only the reference; the APS object itself receives no call.
                interstitialAd = null;
            }
        };
        // APS builds its interstitial on an Activity.
        final Context safeContext = getSafeContext(context);
        // When the safe context isn't an Activity, the SDK-wide AdSdk.activity is used, and a null
        // there fails the load below.
        final Activity activity = safeContext instanceof Activity ? (Activity) safeContext : AdSdk.activity;
        if (bidInfo == null || activity == null || isDestroyed) {
            adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_NOT_AVAILABLE);
            return;
        }
        interstitialAd = new DTBAdInterstitial(activity, new DTBAdInterstitialListener() {
            @Override
            public void onAdLoaded(View view) {
                // Every interstitial event carries the same wrapper that was built above.
                adEvents.onInterstitialLoaded(interstitialAdWrapper);
            }

            @Override
            public void onAdFailed(View view) {
                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.FULLSCREEN_LOAD_ERROR);
            }

            @Override
            public void onAdClicked(View view) {
                // Clicks are logged as INTERSTITIAL directly, not through typeAndSize.
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                adEvents.onInterstitialClicked(interstitialAdWrapper);
            }

            @Override
            public void onAdLeftApplication(View view) {
            }

            @Override
            public void onAdOpen(View view) {
                // APS's open and close callbacks map to shown and dismissed.
                adEvents.onInterstitialShown(interstitialAdWrapper);
            }

            @Override
            public void onAdClosed(View view) {
                adEvents.onInterstitialDismissed(interstitialAdWrapper);
            }

            @Override
            public void onImpressionFired(View view) {
                logImpression();
            }

            @Override
            public void onVideoCompleted(View view) {
            }
        });
        interstitialAd.fetchAd(bidInfo);
    }

    @Override
    public void destroy() {
        // The base destroy runs first, on the calling thread; the view cleanup below is posted to
        // the main thread.
        super.destroy();
        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {
                if (bannerView != null) {
                    // The banner is destroyed and its reference cleared, so a repeated destroy
                    // skips it.
                    bannerView.destroy();
                    bannerView = null;
                }
                if (interstitialAdWrapper != null) {
                    // The wrapper's destroy also clears interstitialAd.
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                }
                // Clears the reference even when no wrapper was ever built.
                interstitialAd = null;
            }

            @Override
            public void handleException(Throwable e) {
                // Exceptions from the cleanup are logged at DEBUG and not rethrown.
                AdSdk.log(LogLevel.DEBUG, AmazonA9Bidder.class, e);
            }
        });
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the ad unit id for each member that is set and null otherwise, so the bid info
        // string itself is never printed.
        return "AmazonA9Bidder{" +
                "bidInfo=" + (bidInfo != null ? jsonBidder.getAdUnitId() : null) +
                ", bannerView=" + (bannerView != null ? jsonBidder.getAdUnitId() : null) +
                ", interstitialAd=" + (interstitialAd != null ? jsonBidder.getAdUnitId() : null) +
                '}';
    }
}
