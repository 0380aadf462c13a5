/*
 * Runs one Criteo bid and, if it wins, the matching ad load. getBid lets the base class decide
 * whether to go on, builds a banner or interstitial ad unit from the ad type, and asks Criteo for
 * a Bid. The Bid and its price are stored, and the result goes to the listener. loadAd later hands
 * that stored Bid to a new CriteoBannerView or CriteoInterstitial and forwards the network's
 * callbacks to AdEvents, logging impressions and clicks. The first load consumes the bid, destroy
 * releases the views on the main thread, and callbacks that arrive after destroy check
 * isDestroyed.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.criteo.publisher.Bid;
import com.criteo.publisher.Criteo;
import com.criteo.publisher.CriteoBannerAdListener;
import com.criteo.publisher.CriteoBannerView;
import com.criteo.publisher.CriteoErrorCode;
import com.criteo.publisher.CriteoInitException;
import com.criteo.publisher.CriteoInterstitial;
import com.criteo.publisher.CriteoInterstitialAdListener;
import com.criteo.publisher.model.AdSize;
import com.criteo.publisher.model.AdUnit;
import com.criteo.publisher.model.BannerAdUnit;
import com.criteo.publisher.model.InterstitialAdUnit;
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

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bidder for Criteo (in-house bidding). Ad types 1 (320x50) and 2 (300x250) bid banner ad units,
 * type 4 an interstitial ad unit. The Bid from loadBid carries the price and is then loaded into a
 * CriteoBannerView or CriteoInterstitial by loadAd.
 */
public class CriteoBidder extends DefaultSimpleBidder {

    /**
     * Parameter key read through AdSdk.getStringParam for the Criteo publisher id; an empty or
     * missing value leaves the network uninitialized.
     */
    public static final String APP_ID_PARAM_KEY = "CRITEO_BIDDER_APPID";

    /**
     * Shared by all instances; set once Criteo is built with the publisher id.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);

    /**
     * Set in the bid callback and cleared as soon as a load uses it, so it is non-null only
     * between a successful bid and the first load.
     */
    private Bid bid;
    private CriteoBannerView bannerView;
    private CriteoInterstitial interstitial;
    /**
     * Handed to AdEvents with every interstitial callback; its destroy drops the interstitial
     * reference.
     */
    private InterstitialAdWrapper interstitialAdWrapper;

    /**
     * Double-checked init: the unlocked read skips the lock once Criteo is up, and the second read
     * under the class lock keeps two threads from both building Criteo.
     */
    public static void initializeNetwork() {
        if (!networkInitialized.get()) {
            synchronized (CriteoBidder.class) {
                if (!networkInitialized.get()) {
                    final String publisherId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    // Needs both the publisher id and the application; otherwise it logs and
                    // leaves the flag false, so every later call tries again.
                    if (StringChecks.isNonEmpty(publisherId) && AdSdk.application != null) {
                        try {
                            new Criteo.Builder(AdSdk.application, publisherId)
                                    .debugLogsEnabled(AdSdk.testMode)
                                    .init();
                            // Set only after init returns without throwing; a CriteoInitException
                            // is logged and the next call retries.
                            networkInitialized.set(true);
                        } catch (CriteoInitException e) {
                            AdSdk.log(LogLevel.ERROR, CriteoBidder.class, e);
                        }
                    } else {
                        AdSdk.log(LogLevel.INFO, CriteoBidder.class, "missing init params");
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
        return AdAnalytics.ANALYTICS_CRITEO_TAG + AdSdk.SDK_NETWORK_NAME_SUFFIX;
    }

    /**
     * Used only for analytics; any type other than 1 or 2, including unknown ones, is reported as
     * an interstitial.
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

    private void logImpression() {
        // getAndSet makes only the first call per bidder log the priced impression; every later
        // one is recorded as a duplicate event instead.
        if (!impressionFired.getAndSet(true)) {
            AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, typeAndSize(), requestId, refreshCount);
        } else {
            AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
        }
    }

    @Override
    public boolean getBid(final Context context, final JSONBidder jsonBidder, @NonNull final BidResponseListener2 bidListener, long timeout, String requestId, int refreshCount) throws PackageManager.NameNotFoundException {
        // The base class decides first whether this request may go on; a false from it ends the
        // request here.
        if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount)) {
            return false;
        }
        final AdUnit adUnit;
        // Any ad type other than 1, 2 or 4 fails at once with a configuration error, before Criteo
        // is asked.
        switch (jsonBidder.getAdType()) {
            case 1:
                adUnit = new BannerAdUnit(jsonBidder.getAdUnitId(), new AdSize(320, 50));
                break;
            case 2:
                adUnit = new BannerAdUnit(jsonBidder.getAdUnitId(), new AdSize(300, 250));
                break;
            case 4:
                adUnit = new InterstitialAdUnit(jsonBidder.getAdUnitId());
                break;
            default:
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                return false;
        }
        Criteo.getInstance().loadBid(adUnit, receivedBid -> {
            // A null bid is Criteo's no-bid answer.
            if (receivedBid == null || isDestroyed) {
                // A bid that lands after destroy is treated like no fill and never stored, so
                // nothing can load it.
                bidListener.onBidFailure(AdErrorCode.NETWORK_NO_FILL.toString());
                return;
            }
            bid = receivedBid;
            // The price is kept on the bidder for the impression log and passed to the listener
            // unchanged.
            price = receivedBid.getPrice();
            bidListener.onBidSuccess(price);
        });
        // The outcome reaches the caller through bidListener only.
        return false;
    }

    @Override
    public void loadAd(final AdEvents adEvents, int numberOfNetworks) {
        // Types 1 and 2 are banners and 4 is an interstitial; any other type is reported as a
        // banner failure with a configuration error.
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
        // No bid means none was received or an earlier load already used it; the load fails
        // without creating a view.
        if (bid == null || isDestroyed) {
            adEvents.onBannerAdFailed(null, AdErrorCode.AD_NOT_AVAILABLE);
            return;
        }
        // The unit must match the size that was bid on in getBid, so it is rebuilt from the same
        // ad type.
        final BannerAdUnit adUnit = jsonBidder.getAdType() == 1
                ? new BannerAdUnit(jsonBidder.getAdUnitId(), new AdSize(320, 50))
                : new BannerAdUnit(jsonBidder.getAdUnitId(), new AdSize(300, 250));
        bannerView = new CriteoBannerView(getSafeContext(context).getApplicationContext(), adUnit);
        bannerView.setCriteoBannerAdListener(new CriteoBannerAdListener() {
            @Override
            public void onAdReceived(@NonNull CriteoBannerView view) {
                // If the bidder was destroyed while loading, the received view is destroyed here
                // instead of being handed over.
                if (isDestroyed) {
                    view.destroy();
                    return;
                }
                Resources resources = view.getResources();
                // Layout size in pixels from the dp size of the ad type, truncated to int: 320x50
                // dp for type 1, 300x250 dp otherwise.
                if (jsonBidder.getAdType() == 1) {
                    view.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(320, resources), (int) DisplayUtils.dpToPx(50, resources)));
                } else {
                    view.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(300, resources), (int) DisplayUtils.dpToPx(250, resources)));
                }
                adEvents.onBannerAdLoaded(view, jsonBidder.isCallappDisableRefresh());
                // Criteo has no impression callback; the banner counts once it is handed over.
                logImpression();
            }

            @Override
            public void onAdFailedToReceive(@NonNull CriteoErrorCode code) {
                // Every Criteo error code is reported as UNSPECIFIED, together with the banner
                // view field.
                adEvents.onBannerAdFailed(bannerView, AdErrorCode.UNSPECIFIED);
            }

            @Override
            public void onAdClicked() {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), typeAndSize(), requestId, refreshCount);
                adEvents.onAdClick();
            }
        });
        // The field is cleared before loading, so a second loadAd for this bid finds none and
        // fails with AD_NOT_AVAILABLE instead of reusing it.
        final Bid loadedBid = bid;
        bid = null;
        bannerView.loadAd(loadedBid);
    }

    private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
        // The wrapper is made before the bid check, so even the early failure reports a non-null
        // wrapper.
        interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
            @Override
            public void show() {
                // Shows only a loaded ad; a show after destroy or before the load completes
                // reports AD_SHOW_ERROR on this wrapper.
                if (interstitial != null && interstitial.isAdLoaded()) {
                    interstitial.show();
                } else {
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                }
            }

            @Override
            public void destroy() {
                // Drops the reference only; a later show then fails with AD_SHOW_ERROR.
                interstitial = null;
            }
        };
        if (bid == null || isDestroyed) {
            adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_NOT_AVAILABLE);
            return;
        }
        interstitial = new CriteoInterstitial(new InterstitialAdUnit(jsonBidder.getAdUnitId()));
        interstitial.setCriteoInterstitialAdListener(new CriteoInterstitialAdListener() {
            @Override
            public void onAdReceived(@NonNull CriteoInterstitial criteoInterstitial) {
                adEvents.onInterstitialLoaded(interstitialAdWrapper);
            }

            @Override
            public void onAdFailedToReceive(@NonNull CriteoErrorCode code) {
                // Any load error from Criteo becomes FULLSCREEN_LOAD_ERROR.
                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.FULLSCREEN_LOAD_ERROR);
            }

            @Override
            public void onAdOpened() {
                // The impression is logged when the interstitial opens, before AdEvents hears that
                // it was shown.
                logImpression();
                adEvents.onInterstitialShown(interstitialAdWrapper);
            }

            @Override
            public void onAdClosed() {
                adEvents.onInterstitialDismissed(interstitialAdWrapper);
            }

            @Override
            public void onAdClicked() {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                adEvents.onInterstitialClicked(interstitialAdWrapper);
            }
        });
        // Same consume-once rule as for banners: the field is cleared before the load.
        final Bid loadedBid = bid;
        bid = null;
        interstitial.loadAd(loadedBid);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the views and the wrapper are released in a task on the
        // main thread.
        super.destroy();
        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {
                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
                // The wrapper's destroy clears the interstitial field, so both are dropped here.
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                }
                // Clearing the bid makes any later loadAd fail with AD_NOT_AVAILABLE.
                bid = null;
            }

            @Override
            public void handleException(Throwable e) {
                // Errors during cleanup are only logged at DEBUG.
                AdSdk.log(LogLevel.DEBUG, CriteoBidder.class, e);
            }
        });
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the ad unit id for each object that is set, or null, never the objects
        // themselves.
        return "CriteoBidder{" +
                "bid=" + (bid != null ? jsonBidder.getAdUnitId() : null) +
                ", bannerView=" + (bannerView != null ? jsonBidder.getAdUnitId() : null) +
                ", interstitial=" + (interstitial != null ? jsonBidder.getAdUnitId() : null) +
                '}';
    }
}
