/*
 * Runs one Audience Network bid through the Bidding Kit and, if it wins, loads the ad from the
 * bid's payload. getBid lets the base class decide whether to go on, maps the ad type to a kit
 * format, and requests a bid with a bidder token. The FacebookBid and its converted price are
 * stored before the listener is told. loadAd then notifies the win, before or after the load
 * depending on a parameter, creates a native ad, a banner AdView or an interstitial, and forwards
 * network callbacks to AdEvents. Impressions come from the network's own logging callback, native
 * ads are inflated into a configured layout on the main thread, and destroy releases everything
 * there.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.biddingkit.facebook.bidder.FacebookBid;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.zalbeto.ResourceIds;
import com.zalbeto.ads.AdAnalytics;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bidder for Meta Audience Network through its Bidding Kit. The ad unit id is the placement id.
 * Ad types: 0 native, 1 banner 50 dp high, 2 rectangle 250 dp high, 4 interstitial. The kit's bid
 * is priced in CPM cents; its payload is what loadAd loads.
 */
public class FacebookBidder extends DefaultSimpleBidder {

    /**
     * Key of the app id, required for network init and passed to the Bidding Kit with each bid
     * request.
     */
    public static final String APP_ID_PARAM_KEY = "FACEBOOK_BIDDER_APPID";
    /**
     * When true, the win is notified before the ad is loaded; otherwise once it has loaded.
     */
    public static final String WAIT_FOR_NOTIFY_WIN_PARAM_KEY = "FACEBOOK_BIDDER_WAIT_FOR_NOTIFY_WIN";
    /**
     * When true, only the CTA button of a native ad is clickable.
     */
    public static final String CTA_ONLY_CLICK_PARAM_KEY = "FACEBOOK_BIDDER_CTA_ONLY_CLICK";

    /**
     * Shared by all instances; set once Audience Network is initialized.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);

    /**
     * Kept after loading so that notifyWin and notifyLoss can still reach it; nothing in this
     * class clears it.
     */
    private FacebookBid bid;
    /**
     * Each load method sets one ad object for its format; destroy releases whichever is non-null.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private InterstitialAdWrapper interstitialAdWrapper;

    /**
     * Double-checked: the unlocked read skips the lock once initialized, and the read under the
     * class lock stops two threads from initializing together.
     */
    public static void initializeNetwork() {
        if (!networkInitialized.get()) {
            synchronized (FacebookBidder.class) {
                if (!networkInitialized.get()) {
                    final String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    // The app id is only checked here, not passed to initialize; without it or the
                    // application the flag stays false and later calls retry.
                    if (StringChecks.isNonEmpty(appId) && AdSdk.application != null) {
                        AdSettings.setTestMode(AdSdk.testMode);
                        AudienceNetworkAds.initialize(AdSdk.application);
                        // The flag takes whatever isInitialized reports right after initialize; if
                        // that is false, the next call runs initialize again.
                        networkInitialized.set(AudienceNetworkAds.isInitialized(AdSdk.application));
                    } else {
                        AdSdk.log(LogLevel.INFO, FacebookBidder.class, "missing init params");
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
        return AdAnalytics.ANALYTICS_FACEBOOK_TAG + AdSdk.SDK_NETWORK_NAME_SUFFIX;
    }

    /**
     * Analytics only: types other than 0, 1 and 2 are logged as interstitial.
     */
    private AdTypeAndSize typeAndSize() {
        switch (jsonBidder.getAdType()) {
            case 0:
                return AdTypeAndSize.NATIVE;
            case 1:
                return AdTypeAndSize.BANNER_320X50;
            case 2:
                return AdTypeAndSize.BANNER_300X250;
            default:
                return AdTypeAndSize.INTERSTITIAL;
        }
    }

    private void logImpression() {
        // Only the first impression per bidder is logged with its price; later ones are recorded
        // as duplicates.
        if (!impressionFired.getAndSet(true)) {
            AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, typeAndSize(), requestId, refreshCount);
        } else {
            AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
        }
    }

    @Override
    public boolean getBid(final Context context, final JSONBidder jsonBidder, @NonNull final BidResponseListener2 bidListener, long timeout, String requestId, int refreshCount) throws PackageManager.NameNotFoundException {
        if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount)) {
            return false;
        }
        // Unknown ad types fail here, before a token is fetched or a request is sent.
        final FacebookAdBidFormat format;
        switch (jsonBidder.getAdType()) {
            case 0:
                format = FacebookAdBidFormat.NATIVE;
                break;
            case 1:
                format = FacebookAdBidFormat.BANNER_HEIGHT_50;
                break;
            case 2:
                format = FacebookAdBidFormat.BANNER_HEIGHT_250;
                break;
            case 4:
                format = FacebookAdBidFormat.INTERSTITIAL;
                break;
            default:
                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                return false;
        }
        // The bidder token comes from getSafeContext's result and travels with the bid request.
        final String bidderToken = BidderTokenProvider.getBidderToken(getSafeContext(this.context));
        new com.facebook.biddingkit.facebook.bidder.FacebookBidder.Builder(AdSdk.getStringParam(APP_ID_PARAM_KEY), jsonBidder.getAdUnitId(), format, bidderToken)
                .setTestMode(AdSdk.testMode)
                .build()
                .requestBid(new com.facebook.biddingkit.facebook.bidder.FacebookBidder.Callback() {
                    @Override
                    public void onBidReceived(FacebookBid receivedBid) {
                        // A bid arriving after destroy is reported lost to the kit at once, and
                        // the caller gets AD_NOT_AVAILABLE; it is never stored.
                        if (isDestroyed) {
                            receivedBid.notifyLoss();
                            bidListener.onBidFailure(AdErrorCode.AD_NOT_AVAILABLE.toString());
                            return;
                        }
                        bid = receivedBid;
                        // CPM cents to the SDK's price unit, e.g. 125 cents is 1.25.
                        price = receivedBid.getPrice() / 100.0;
                        bidListener.onBidSuccess(price);
                    }

                    @Override
                    public void onBidFailed(String message) {
                        // The kit's failure message goes to the listener unchanged as the error
                        // text.
                        bidListener.onBidFailure(message);
                    }
                });
        // The outcome reaches the caller through bidListener only.
        return false;
    }

    /**
     * The winning price and network are not used; the loss is sent only if a bid was stored.
     */
    @Override
    public void notifyLoss(double winningPrice, String networkNameWinner) {
        if (bid != null) {
            bid.notifyLoss();
        }
    }

    /**
     * Sends the win before or after the load, following WAIT_FOR_NOTIFY_WIN.
     */
    private void notifyWin(boolean beforeLoad) {
        // Sends at most once per bidder, and only from the matching call site. With the parameter
        // true, loadAd's call with true sends before loading and the later onAdLoaded call with
        // false does nothing. With it false, loadAd's call is skipped and the first onAdLoaded
        // sends it.
        if (bid != null && !winNotified && beforeLoad == AdSdk.getBooleanParam(WAIT_FOR_NOTIFY_WIN_PARAM_KEY)) {
            winNotified = true;
            bid.notifyWin();
        }
    }

    @Override
    public void loadAd(final AdEvents adEvents, int numberOfNetworks) {
        // With no stored bid, or after destroy, the failure goes to the callback for the ad type,
        // with unknown types counting as banners, and no win is sent.
        if (bid == null || isDestroyed) {
            switch (jsonBidder.getAdType()) {
                case 0:
                    adEvents.onNativeAdFailed(AdErrorCode.AD_NOT_AVAILABLE);
                    break;
                case 4:
                    adEvents.onInterstitialFailed(null, AdErrorCode.AD_NOT_AVAILABLE);
                    break;
                default:
                    adEvents.onBannerAdFailed(null, AdErrorCode.AD_NOT_AVAILABLE);
            }
            return;
        }
        // The win is sent here only when WAIT_FOR_NOTIFY_WIN is true.
        notifyWin(true);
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
            default:
                adEvents.onBannerAdFailed(null, AdErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     * Reached only for types 1 and 2, so type 2 is the only other case for the size.
     */
    private void loadBannerAd(@NonNull final AdEvents adEvents) {
        final Context safeContext = getSafeContext(context);
        adView = new AdView(safeContext.getApplicationContext(), jsonBidder.getAdUnitId(),
                jsonBidder.getAdType() == 1 ? AdSize.BANNER_HEIGHT_50 : AdSize.RECTANGLE_HEIGHT_250);
        // The ad is loaded from the stored bid's payload, so bid must be set, which loadAd has
        // already checked.
        adView.loadAd(adView.buildLoadAdConfig().withBid(bid.getPayload()).withAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Any error is reported as UNSPECIFIED, together with the AdView field.
                adEvents.onBannerAdFailed(adView, AdErrorCode.UNSPECIFIED);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A load that finishes after destroy, or after destroy cleared the view, is
                // dropped without notifying the win or AdEvents.
                if (isDestroyed || adView == null) {
                    return;
                }
                notifyWin(false);
                // Pixel layout size from the dp size, truncated to int: 320x50 dp for type 1 and
                // 300x250 dp for type 2.
                Resources resources = adView.getResources();
                if (jsonBidder.getAdType() == 1) {
                    adView.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(320, resources), (int) DisplayUtils.dpToPx(50, resources)));
                } else {
                    adView.setLayoutParams(new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(300, resources), (int) DisplayUtils.dpToPx(250, resources)));
                }
                adEvents.onBannerAdLoaded(adView, jsonBidder.isCallappDisableRefresh());
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), typeAndSize(), requestId, refreshCount);
                adEvents.onAdClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression is taken from the network's logging callback, not from the load.
                logImpression();
            }
        }).build());
    }

    private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
        // The wrapper owns the interstitial's lifetime: show checks that it is loaded, and destroy
        // releases and clears it.
        interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
            @Override
            public void show() {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    // Showing before the load completes, or after destroy, reports AD_SHOW_ERROR
                    // on this wrapper.
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                }
            }

            @Override
            public void destroy() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }
        };
        // Unlike banners and native ads, the interstitial is created with getSafeContext's result
        // itself, not its application context.
        interstitialAd = new InterstitialAd(getSafeContext(context), jsonBidder.getAdUnitId());
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withBid(bid.getPayload()).withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adEvents.onInterstitialShown(interstitialAdWrapper);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adEvents.onInterstitialDismissed(interstitialAdWrapper);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.FULLSCREEN_LOAD_ERROR);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The win is sent here only when WAIT_FOR_NOTIFY_WIN is false.
                notifyWin(false);
                adEvents.onInterstitialLoaded(interstitialAdWrapper);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                adEvents.onInterstitialClicked(interstitialAdWrapper);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                logImpression();
            }
        }).build());
    }

    private void loadNativeAd(@NonNull final AdEvents adEvents) {
        final Context safeContext = getSafeContext(context);
        // Layout settings are resolved once, before the load, and captured by the callback for
        // inflation.
        final AdLoadConfig adSettings = NativeAdRenderer.getAdSettingsForNativeAd(jsonBidder.getAdUnitId(), jsonBidder, safeContext);
        nativeAd = new NativeAd(safeContext.getApplicationContext(), jsonBidder.getAdUnitId());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withBid(bid.getPayload()).withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Dropped if the bidder was destroyed or the native ad was released before the
                // load finished.
                if (isDestroyed || nativeAd == null) {
                    return;
                }
                notifyWin(false);
                // Views are inflated and registered in a task on the main thread, as Android
                // requires for view work.
                AdSdk.runOnMainThread(new SafeTask() {
                    @Override
                    public void doTask() {
                        // Checked again because destroy, itself posted to the main thread, may
                        // have released the ad before this task runs.
                        if (nativeAd == null) {
                            return;
                        }
                        View adView = inflateAd(adSettings, safeContext);
                        // The inflated view is rendered further by NativeAdRenderer before it is
                        // handed to AdEvents.
                        NativeAdRenderer.renderAdViewWithCallApp(adView, adSettings);
                        adEvents.onNativeAdLoaded(adView, jsonBidder.isCallappDisableRefresh());
                    }

                    @Override
                    public void handleException(Throwable e) {
                        // Any exception while inflating or rendering is reported as a native
                        // failure with UNSPECIFIED.
                        adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.NATIVE, requestId, refreshCount);
                adEvents.onAdClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                logImpression();
            }
        }).build());
    }

    /**
     * Fills the configured layout; the main image and icon placeholders are replaced by Audience
     * Network media views. With CTA_ONLY_CLICK only the CTA button takes clicks.
     */
    private View inflateAd(AdLoadConfig adSettings, Context safeContext) {
        View adView = LayoutInflater.from(safeContext).inflate(adSettings.layout, null, false);
        // The layout must contain title, body and CTA views, since they are used without null
        // checks; filled layouts use the primary title id.
        TextView title = adView.findViewById(adSettings.isFilled ? ResourceIds.id.native_ad_title_primary : ResourceIds.id.native_ad_title);
        title.setText(nativeAd.getAdHeadline());
        TextView body = adView.findViewById(ResourceIds.id.native_ad_text);
        body.setText(nativeAd.getAdBodyText());
        Button cta = adView.findViewById(ResourceIds.id.native_ad_cta_button);
        cta.setText(nativeAd.getAdCallToAction());

        MediaView mediaView = null;
        // Image and icon placeholders are optional: each one found is swapped for a new MediaView,
        // otherwise the matching view stays null.
        View mainImage = adView.findViewById(ResourceIds.id.native_ad_main_image);
        if (mainImage != null) {
            mediaView = new MediaView(safeContext);
            NativeAdRenderer.replaceViewWithView(mainImage, mediaView);
        }
        MediaView iconView = null;
        View icon = adView.findViewById(ResourceIds.id.native_ad_icon_image);
        if (icon != null) {
            iconView = new MediaView(safeContext);
            NativeAdRenderer.replaceViewWithView(icon, iconView);
        }

        // The CTA is always clickable; title, body and any media views are added only when
        // CTA_ONLY_CLICK is false.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(cta);
        if (!AdSdk.getBooleanParam(CTA_ONLY_CLICK_PARAM_KEY)) {
            clickableViews.add(title);
            clickableViews.add(body);
            if (mediaView != null) {
                clickableViews.add(mediaView);
            }
            if (iconView != null) {
                clickableViews.add(iconView);
            }
        }
        // The media and icon views may be null here when the layout had no placeholder for them.
        nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
        return adView;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the ad objects are released on the main thread.
        super.destroy();
        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }
                // The wrapper's destroy also releases and clears interstitialAd.
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                }
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
            }

            @Override
            public void handleException(Throwable e) {
                // Cleanup errors are only logged at DEBUG.
                AdSdk.log(LogLevel.DEBUG, FacebookBidder.class, e);
            }
        });
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the ad unit id for each object that is set, or null, never the objects themselves.
        return "FacebookBidder{" +
                "bid=" + (bid != null ? jsonBidder.getAdUnitId() : null) +
                ", adView=" + (adView != null ? jsonBidder.getAdUnitId() : null) +
                ", interstitialAd=" + (interstitialAd != null ? jsonBidder.getAdUnitId() : null) +
                ", nativeAd=" + (nativeAd != null ? jsonBidder.getAdUnitId() : null) +
                '}';
    }
}
