/*
 * Bids on native, banner and interstitial placements through the PAG ads SDK and, after the
 * auction, hands the held ad to the caller's AdEvents. getBid starts a load on a per-bidder
 * background HandlerThread. The load listener stores the returned ad and its price in fields and
 * reports the price to the BidResponseListener2. If the bid wins, loadAd sends a one-time win
 * notice, wires impression and click logging, and builds the view or interstitial wrapper; if it
 * loses, notifyLoss reports a loss on the held ad. SDK initialization is process-wide and guarded
 * by a static flag, and destroy clears the held ads on the main thread.
 */
package com.zalbeto.ads.api.bidder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.zalbeto.ResourceIds;
import com.zalbeto.ads.AdLoadConfig;
import com.zalbeto.ads.AdLooperSetup;
import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.BidResponseListener2;
import com.zalbeto.ads.DisplayUtils;
import com.zalbeto.ads.StringChecks;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.AdTypeAndSize;
import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.InterstitialAdWrapper;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.NativeAdRenderer;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.interfaces.AdEvents;
import com.zalbeto.ads.interfaces.ConsentStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class PangleBidder extends DefaultSimpleBidder {
    /**
     * Key under which AdSdk's string params hold the app id read by initializeNetwork; an empty or
     * missing value leaves the network uninitialized.
     */
    public static final String APP_ID_PARAM_KEY = "PANGLE_BIDDER_APP_ID";

    /**
     * Fixed reason code sent with every loss() call in this class, whatever the actual outcome or
     * the winner passed to notifyLoss.
     */
    final String LOSS_REASON_CODE = "100";
    /**
     * Fixed winner code sent alongside the reason code in each loss() call.
     */
    final String LOSS_WINNER_BID_CODE = "admob";
    /**
     * Shared by all instances and set only when the SDK reports init success or was already
     * initialized, so a failed or skipped init is retried on the next initializeNetwork call.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean();
    /**
     * Set by the matching load listener when an ad with a price arrives; loadAd and notifyLoss
     * read it, and destroy clears it.
     */
    private PAGNativeAd nativeAd;
    private PAGBannerAd bannerAd;
    /**
     * Chosen in getBid from the ad type before getBannerBid runs, because the request is built
     * from it; loadAd also passes its height to AdSdk.sizeFromCode for logging.
     */
    private PAGBannerSize bannerSize;
    private PAGInterstitialAd interstitialAd;
    /**
     * Created in loadAd for a winning interstitial and passed to the loaded, shown, dismissed and
     * clicked callbacks of AdEvents.
     */
    private InterstitialAdWrapper interstitialAdWrapper;
    /**
     * Each listener is held for the length of its load and nulled when a destroyed bidder receives
     * a late ad, or in destroy.
     */
    private PAGNativeAdLoadListener nativeAdLoadListener;
    private PAGBannerAdLoadListener bannerAdLoadListener;
    private PAGInterstitialAdLoadListener interstitialAdLoadListener;

    /**
     * Loads a banner for bannerSize and reports its price. A null ad returns without calling the
     * listener. If the bidder was destroyed while loading, the ad gets a loss notice with the
     * current price and is destroyed. Otherwise the ad is kept only if its media extra info has a
     * "price" entry. A missing price is reported as ADAPTER_CONFIGURATION_ERROR, and any SDK load
     * error, whatever its code, is reported as NO_FILL.
     */
    private void getBannerBid(BidResponseListener2 bidListener) {
        PAGBannerRequest request = new PAGBannerRequest(bannerSize);
        bannerAdLoadListener = new PAGBannerAdLoadListener() {
            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                if (ad == null) {
                    return;
                }
                if (isDestroyed) {
                    ad.loss(price, LOSS_REASON_CODE, LOSS_WINNER_BID_CODE);
                    ad.destroy();
                    bannerAdLoadListener = null;
                } else {
                    if (ad.getMediaExtraInfo() != null && ad.getMediaExtraInfo().get("price") != null) {
                        bannerAd = ad;
                        price = getPrice(ad.getMediaExtraInfo().get("price"));
                        bidListener.onBidSuccess(price);
                    } else {
                        bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                bidListener.onBidFailure(AdErrorCode.NO_FILL.toString());
            }
        };
        PAGBannerAd.loadAd(jsonBidder.getAdUnitId(), request, bannerAdLoadListener);
    }

    /**
     * Same flow as getBannerBid for an interstitial, except that a late ad reaching a destroyed
     * bidder gets the loss notice but no destroy call; only the listener field is dropped.
     */
    private void getInterstitialBid(BidResponseListener2 bidListener) {
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        interstitialAdLoadListener = new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                if (ad == null) {
                    return;
                }
                if (isDestroyed) {
                    ad.loss(price, LOSS_REASON_CODE, LOSS_WINNER_BID_CODE);
                    interstitialAdLoadListener = null;
                } else {
                    if (ad.getMediaExtraInfo() != null && ad.getMediaExtraInfo().get("price") != null) {
                        interstitialAd = ad;
                        price = getPrice(ad.getMediaExtraInfo().get("price"));
                        bidListener.onBidSuccess(price);
                    } else {
                        bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                bidListener.onBidFailure(AdErrorCode.NO_FILL.toString());
            }
        };
        PAGInterstitialAd.loadAd(jsonBidder.getAdUnitId(), request, interstitialAdLoadListener);
    }

    /**
     * Same flow for native ads; the destroyed case returns early instead of using an else branch.
     */
    private void getNativeBid(BidResponseListener2 bidListener) {
        PAGNativeRequest request = new PAGNativeRequest();
        nativeAdLoadListener = new PAGNativeAdLoadListener() {
            @Override
            public void onAdLoaded(PAGNativeAd ad) {
                if (ad == null) {
                    return;
                }
                if (isDestroyed) {
                    ad.loss(price, LOSS_REASON_CODE, LOSS_WINNER_BID_CODE);
                    nativeAdLoadListener = null;
                    return;
                }
                if (ad.getMediaExtraInfo() != null && ad.getMediaExtraInfo().get("price") != null) {
                    nativeAd = ad;
                    price = getPrice(ad.getMediaExtraInfo().get("price"));
                    bidListener.onBidSuccess(price);
                } else {
                    bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
                }
            }

            @Override
            public void onError(int code, String message) {
                bidListener.onBidFailure(AdErrorCode.NO_FILL.toString());
            }
        };
        PAGNativeAd.loadAd(jsonBidder.getAdUnitId(), request, nativeAdLoadListener);
    }

    /**
     * Converts the SDK's "price" value to a double. An Integer widens (5 gives 5.0) and a Double
     * unboxes. Any other type goes through toString and Double.parseDouble, so a String "1.25"
     * gives 1.25 and a Long 3 gives 3.0. A non-numeric string throws NumberFormatException into
     * the load listener. Callers have already checked that the value is non-null.
     */
    private double getPrice(Object rawPrice) {
        if (rawPrice instanceof Integer) {
            return (Integer) rawPrice;
        } else if (rawPrice instanceof Double) {
            return ((Double) rawPrice);
        } else {
            return Double.parseDouble(rawPrice.toString());
        }
    }

    /**
     * Inflates the native layout chosen by adSettings, fills it from the ad's data and collects
     * the views that react to clicks. The privacy icon and main image placeholders are swapped for
     * SDK views only when both the placeholder and the SDK view exist. The icon loads only for a
     * non-empty URL. Title, body and call-to-action views are used without null checks, so the
     * layout must contain them.
     */
    private View inflateAd(AdLoadConfig adSettings, PAGNativeAd nativeAd) {
        // The layout resource id comes from adSettings.layout. It is inflated without a parent,
        // so its root layout params are not applied.
        ViewGroup adView = (ViewGroup) LayoutInflater.from(getSafeContext(context)).inflate(adSettings.layout, null, false);
        // Passed to registerViewForInteraction as both the clickable and the creative view list.
        List<View> targetClickView = new ArrayList<>();

        View adChoiceLogo = adView.findViewById(ResourceIds.id.native_ad_privacy_information_icon);
        if (adChoiceLogo != null && nativeAd.getNativeAdData().getAdLogoView() != null) {
            NativeAdRenderer.replaceViewWithView(adChoiceLogo, nativeAd.getNativeAdData().getAdLogoView());
        }

        ImageView iconImageView = adView.findViewById(ResourceIds.id.native_ad_icon_image);
        if(StringChecks.isNonEmpty(nativeAd.getNativeAdData().getIcon().getImageUrl()) && iconImageView != null) {
            NativeAdRenderer.loadImageView(nativeAd.getNativeAdData().getIcon().getImageUrl(), iconImageView);
            targetClickView.add(iconImageView);
        }

        View mainImageViewPlaceholder = adView.findViewById(ResourceIds.id.native_ad_main_image);
        if (mainImageViewPlaceholder != null && nativeAd.getNativeAdData().getMediaView() != null) {
            NativeAdRenderer.replaceViewWithView(mainImageViewPlaceholder, nativeAd.getNativeAdData().getMediaView());
            targetClickView.add(mainImageViewPlaceholder);
        }

        // A filled layout uses the primary title id; others use the plain title id.
        TextView title = adView.findViewById(adSettings.isFilled ? ResourceIds.id.native_ad_title_primary : ResourceIds.id.native_ad_title);
        title.setText(nativeAd.getNativeAdData().getTitle());
        targetClickView.add(title);

        TextView body = adView.findViewById(ResourceIds.id.native_ad_text);
        body.setText(nativeAd.getNativeAdData().getDescription());
        targetClickView.add(body);

        Button cta = adView.findViewById(ResourceIds.id.native_ad_cta_button);
        cta.setText(nativeAd.getNativeAdData().getButtonText());
        targetClickView.add(cta);

        // Impression logging keys off the shared impressionFired flag. The first onAdShowed logs
        // an impression with the bid price, and any later one logs only a duplicate-impression
        // event. Clicks are logged every time.
        nativeAd.registerViewForInteraction(adView, targetClickView, targetClickView, null, new PAGNativeAdInteractionListener() {
            @Override
            public void onAdShowed() {
                if (!impressionFired.getAndSet(true)) {
                    AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.NATIVE, requestId, refreshCount);
                } else {
                    AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                }
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdClicked() {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.NATIVE, requestId, refreshCount);
            }
        });

        return adView;
    }


    /**
     * Initializes the SDK once per process with double-checked locking. The unlocked flag read
     * skips the lock after success, and the second read inside the lock stops two threads from
     * both starting init. The calling thread blocks on a latch until either init callback fires,
     * so unless interrupted the flag holds its final value on return. Consent maps UNKNOWN to no
     * GDPR setting, PERSONALIZED to 1 and any other status to 0.
     */
    public static void initializeNetwork() {
        if (!networkInitialized.get()) {
            synchronized (PangleBidder.class) {
                if (!networkInitialized.get()) {
                    final String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    if (StringChecks.isNonEmpty(appId)) {
                        // If the SDK already reports success, init is skipped and only the flag is
                        // set.
                        if (!PAGSdk.isInitSuccess()) {
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            PAGConfig.Builder paramBuilder = new PAGConfig.Builder();
                            if (AdSdk.consentStatus != ConsentStatus.UNKNOWN) {
                                if (AdSdk.consentStatus == ConsentStatus.PERSONALIZED) {
                                    paramBuilder.setGDPRConsent(1);
                                } else {
                                    paramBuilder.setGDPRConsent(0);
                                }
                            }

                            PAGConfig config = paramBuilder
                                .appId(appId)
                                .supportMultiProcess(false)
                                .build();

                            PAGSdk.init(AdSdk.application, config, new PAGSdk.PAGInitCallback() {
                                @Override
                                public void success() {
                                    networkInitialized.set(true);
                                    countDownLatch.countDown();
                                }

                                @Override
                                public void fail(int code, String msg) {
                                    // Counting down on failure too releases the waiting thread;
                                    // the flag stays false, so a later call tries again.
                                    countDownLatch.countDown();
                                    AdSdk.log(LogLevel.DEBUG, PangleBidder.class, "SDK failed to initialize with code: " + code + " and message: " + msg);
                                }
                            });

                            // An interruption is only logged. The method then returns with the
                            // flag possibly unset, while the init callback may still set it later.
                            try {
                                countDownLatch.await();
                            } catch (InterruptedException e) {
                                AdSdk.log(LogLevel.DEBUG, PangleBidder.class, e);
                            }
                        } else {
                            networkInitialized.set(true);
                        }
                    } else {
                        // With no app id the flag stays false, so every later call repeats this
                        // check and log.
                        AdSdk.log(LogLevel.INFO, PangleBidder.class, "missing init params");
                    }
                }
            }
        }
    }

    /**
     * Runs the base teardown first, then clears the ads on the main thread. Only the wrapper and
     * the banner ad get destroy calls; the interstitial and native ads and all load listeners are
     * just dropped. A load listener that fires after isDestroyed is set sends a loss notice
     * instead of storing the ad.
     */
    @Override
    public void destroy() {
        super.destroy();
        AdSdk.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    interstitialAdWrapper = null;
                }

                if (interstitialAdLoadListener != null) {
                    interstitialAdLoadListener = null;
                }
                if (interstitialAd != null) {
                    interstitialAd = null;
                }
                if (null != bannerAdLoadListener) {
                    bannerAdLoadListener = null;
                }
                if (null != bannerAd) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
                if (nativeAdLoadListener != null) {
                    nativeAdLoadListener = null;
                }
                if (nativeAd != null) {
                    nativeAd = null;
                }
            }
        });
    }

    /**
     * Starts an asynchronous bid once the base class accepts the request. The price comes back
     * only through bidListener, and the method itself returns false on every path. The background
     * thread and handler are created on first use and reused by later bids on the same bidder. Ad
     * types 0 and 3 load a native ad, 1 a 320x50 banner, 2 a 300x250 banner and 4 an interstitial.
     * Any other type starts no load, so the listener is not called from here.
     */
    @Override
    public boolean getBid(final Context context, final JSONBidder jsonBidder, @NonNull final BidResponseListener2 bidListener, long timeout, String requestId, int refreshCount) throws PackageManager.NameNotFoundException {
        if (!super.getBid(context, jsonBidder, bidListener, timeout, requestId, refreshCount)) {
            return false;
        }
        if (handlerThread == null) {
            handlerThread = new HandlerThread(PangleBidder.class.toString());
            handlerThread.start();
            // The looper is passed to AdLooperSetup before the handler that will run the load is
            // created.
            AdLooperSetup.configure(handlerThread.getLooper());
            handler = new Handler(handlerThread.getLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (jsonBidder.getAdType()) {
                    case 0:
                    case 3:
                        getNativeBid(bidListener);
                        break;
                    case 1:
                        bannerSize = PAGBannerSize.BANNER_W_320_H_50;
                        getBannerBid(bidListener);
                        break;
                    case 2:
                        bannerSize = PAGBannerSize.BANNER_W_300_H_250;
                        getBannerBid(bidListener);
                        break;
                    case 4:
                        getInterstitialBid(bidListener);
                        break;
                }
            }
        });
        return false;
    }

    @Override
    public String getNetworkName() {
        return "pangle";
    }

    @Override
    public void initialize() {
        initializeNetwork();
    }

    @Override
    public boolean isInitialized() {
        // Reflects the process-wide flag, not anything held by this instance.
        return networkInitialized.get();
    }

    /**
     * Hands the winning ad to adEvents, choosing the branch by ad type as getBid does. Each branch
     * sends the SDK a win notice at most once per bidder via winNotified, then reports the loaded
     * ad, or reports AD_NOT_AVAILABLE if no ad was stored. Other ad types produce no callback.
     */
    @Override
    public void loadAd(final AdEvents adEvents, int numberOfNetworks) {
        switch (jsonBidder.getAdType()) {
            case 0:
            case 3:
                if (nativeAd != null) {
                    if (!winNotified) {
                        winNotified = true;
                        nativeAd.win(price);
                    }
                    // Settings are resolved on the calling thread; only inflation and rendering
                    // are posted to the main thread.
                    final AdLoadConfig adSettings = NativeAdRenderer.getAdSettingsForNativeAd(jsonBidder.getAdUnitId(), jsonBidder, getSafeContext(context));
                    AdSdk.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because destroy, also posted to the main thread, may
                            // have cleared nativeAd between the post and this run.
                            if(nativeAd != null) {
                                View adView = inflateAd(adSettings, nativeAd);
                                NativeAdRenderer.renderAdViewWithCallApp(adView, adSettings);
                                adEvents.onNativeAdLoaded(adView, jsonBidder.isCallappDisableRefresh());
                            }
                        }
                    });
                } else {
                    adEvents.onNativeAdFailed(AdErrorCode.AD_NOT_AVAILABLE);
                }
                break;
            case 1:
            case 2:
                if (bannerAd != null) {
                    // The listener is attached before the win notice and before the view is handed
                    // out, so any showing after onBannerAdLoaded is logged. Impressions follow the
                    // same first-only rule as the native path, with the size taken from the banner
                    // height.
                    bannerAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                        @Override
                        public void onAdShowed() {
                            if (!impressionFired.getAndSet(true)) {
                                AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdSdk.sizeFromCode(bannerSize.getHeight()), requestId, refreshCount);
                            } else {
                                AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                            }
                        }

                        @Override
                        public void onAdDismissed() {

                        }

                        @Override
                        public void onAdClicked() {
                            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdSdk.sizeFromCode(bannerSize.getHeight()), requestId, refreshCount);
                        }
                    });
                    if (!winNotified) {
                        winNotified = true;
                        bannerAd.win(price);
                    }
                    // The view is sized by converting dp to pixels to match the requested banner.
                    // At a density of 2.0, type 1 gives 640 by 100 pixels and type 2 gives 600 by
                    // 500. The height is truncated to int right away, and the width when the
                    // layout params are built.
                    View bannerView = bannerAd.getBannerView();
                    Resources resources = bannerView.getResources();
                    int height;
                    float width;
                    if (jsonBidder.getAdType() == 1) {
                        height = (int) DisplayUtils.dpToPx(50, resources);
                        width = DisplayUtils.dpToPx(320, resources);
                    } else {
                        height = (int) DisplayUtils.dpToPx(250, resources);
                        width = DisplayUtils.dpToPx(300, resources);
                    }
                    bannerView.setLayoutParams(new FrameLayout.LayoutParams((int) width, height));
                    adEvents.onBannerAdLoaded(bannerView, jsonBidder.isCallappDisableRefresh());
                } else {
                    adEvents.onBannerAdFailed(null, AdErrorCode.AD_NOT_AVAILABLE);
                }
                break;
            case 4:
                if (interstitialAd != null) {
                    // show() uses the safe context when it is an Activity, else the SDK's held
                    // activity. The wrapper's destroy only drops references and calls nothing on
                    // the SDK ad.
                    interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {

                        @Override
                        public void show() {
                            // interstitialAd is read at show time, so once the wrapper's destroy
                            // has run, show reports AD_NOT_AVAILABLE instead of showing.
                            if (interstitialAd != null) {
                                final Context showContext = getSafeContext(context);
                                interstitialAd.show(showContext instanceof Activity ? (Activity) showContext : AdSdk.activity);
                            } else {
                                adEvents.onInterstitialFailed(null, AdErrorCode.AD_NOT_AVAILABLE);
                            }
                        }

                        @Override
                        public void destroy() {
                            interstitialAdLoadListener = null;
                            interstitialAd = null;
                        }
                    };

                    // Every show, dismiss and click is forwarded to adEvents with the same
                    // wrapper. Only the first showing logs an impression; later ones log a
                    // duplicate-impression event.
                    interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShowed() {
                            adEvents.onInterstitialShown(interstitialAdWrapper);
                            if (!impressionFired.getAndSet(true)) {
                                AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                            } else {
                                AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            adEvents.onInterstitialDismissed(interstitialAdWrapper);
                        }

                        @Override
                        public void onAdClicked() {
                            adEvents.onInterstitialClicked(interstitialAdWrapper);
                            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                        }
                    });
                    if (!winNotified) {
                        winNotified = true;
                        interstitialAd.win(price);
                    }
                    // The loaded callback fires only after the interaction listener and the win
                    // notice are in place.
                    adEvents.onInterstitialLoaded(interstitialAdWrapper);
                } else {
                    adEvents.onInterstitialFailed(null, AdErrorCode.AD_NOT_AVAILABLE);
                }
                break;
        }
    }

    /**
     * Sends a loss notice for whichever ad the ad type selects, if one is held. It reports the
     * bidder's own stored price and the fixed codes, not the price or winnerNetwork arguments. It
     * does nothing while jsonBidder is null.
     */
    @Override
    public void notifyLoss(double price, String winnerNetwork) {
        if (jsonBidder != null) {
            switch (jsonBidder.getAdType()) {
                case 0:
                case 3:
                    if (nativeAd != null)
                        nativeAd.loss(this.price, LOSS_REASON_CODE, LOSS_WINNER_BID_CODE);
                    break;
                case 1:
                case 2:
                    if (bannerAd != null)
                        bannerAd.loss(this.price, LOSS_REASON_CODE, LOSS_WINNER_BID_CODE);
                    break;
                case 4:
                    if (interstitialAd != null)
                        interstitialAd.loss(this.price, LOSS_REASON_CODE, LOSS_WINNER_BID_CODE);
                    break;
            }
        }
    }

    /**
     * Shows the ad unit id under each label whose ad is held, and null otherwise; jsonBidder is
     * read only when an ad is present.
     */
    @NonNull
    @Override
    public String toString() {
        return "PangleBidder{" +
            "nativeAd=" + (nativeAd != null ? jsonBidder.getAdUnitId() : null) +
            ", mbBannerAd=" + (bannerAd != null ? jsonBidder.getAdUnitId() : null) +
            ", interstitialAdWrapper=" + (interstitialAd != null ? jsonBidder.getAdUnitId() : null) +
            '}';
    }
}
