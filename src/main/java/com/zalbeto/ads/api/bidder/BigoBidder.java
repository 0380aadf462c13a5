/*
 * Adapts the Bigo ads SDK to the bidder contract for native, two banner sizes and interstitial
 * ads. getBid requests one ad for the configured type code and stores both the loaded ad and its
 * bid. It then reports the price to the bid listener. loadAd comes afterwards: it sends the win
 * notice once and hands the stored ad to AdEvents, either as an inflated native view, a sized
 * banner view or an interstitial wrapper. destroy releases whatever ad is held, on the main
 * thread. SDK initialization is process-wide, guarded by a static flag, and blocks the caller
 * until the SDK reports it is ready.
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

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

/**
 * Holds at most one loaded ad, in the field matching the bidder's ad type. Load callbacks in
 * getBid fill the fields, and loadAd, toString and destroy read them.
 */
public class BigoBidder extends DefaultSimpleBidder {

    private NativeAd nativeAd;
    private BannerAd bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * Created only in loadInterstitialAd, and handed to AdEvents in place of the raw SDK
     * interstitial.
     */
    private InterstitialAdWrapper interstitialAdWrapper;
    /**
     * Key of the app id parameter read by initializeNetwork; with no value, the SDK is never
     * initialized.
     */
    public static final String APP_ID_PARAM_KEY = "BIGO_BIDDER_APPID";
    /**
     * Bid of whichever ad loaded; a non-null value marks a successful bid and supplies the price,
     * win notice and loss notice.
     */
    private AdBid adBid;

    /**
     * Static, so one initialization serves every instance; it turns true only inside the SDK's
     * init callback.
     */
    private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);

    @Override
    public void cacheBid() {

    }

    /**
     * Runs super.destroy first, then frees the ads on the main thread. Each field is copied to a
     * local, destroyed and cleared, so a second destroy finds nulls and does nothing.
     */
    @Override
    public void destroy() {
        super.destroy();
        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {

                Ad banner = bannerAd;
                if (banner != null) {
                    banner.destroy();
                    bannerAd = null;
                }

                Ad nativeAd = BigoBidder.this.nativeAd;
                if (nativeAd != null) {
                    nativeAd.destroy();
                    BigoBidder.this.nativeAd = null;
                }

                // The wrapper's destroy forwards to the raw interstitial, so only one of the two
                // branches runs for a given ad.
                InterstitialAdWrapper interstitialAdWrapper = BigoBidder.this.interstitialAdWrapper;
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper.destroy();
                    BigoBidder.this.interstitialAdWrapper = null;
                } else if (interstitialAd != null) {
                    // No wrapper was made (loadAd never ran), so the ad is destroyed here.
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }

            @Override
            public void handleException(Throwable e) {
            }
        });
    }

    /**
     * Returns false on every path; the bid outcome reaches the caller only through
     * bidResponseListener. That happens either before this method returns (cached bid, unknown
     * type) or later from an SDK load callback.
     */
    @Override
    public boolean getBid(final Context ctx, JSONBidder jb,
            @NonNull BidResponseListener2 bidResponseListener,
            long timeout,
            String requestId,
            int refreshCount) throws PackageManager.NameNotFoundException {

        // When the superclass check fails, nothing is requested and this method never calls the
        // listener.
        if (!super.getBid(ctx, jb, bidResponseListener, timeout, requestId, refreshCount)) {
            return false;
        }

        jb.getCachetimeInMinutes();
        // Only one ad is requested per bidder. A repeated call after a successful bid reports
        // the price already held.
        if (adBid == null) {
            // Ad type codes are 0 native, 1 banner 320x50, 2 banner 300x250 and 4 interstitial.
            // Any other code sends no request and fails at once.
            switch (jb.getAdType())
            {
                // Builds a request for the ad unit id and a loader whose callbacks store the
                // result; loadAd starts the asynchronous fetch.
                case 0: { // native
                    NativeAdRequest nativeAdRequest = new NativeAdRequest.Builder()
                            .withSlotId(jb.getAdUnitId())
                            .build();

                    NativeAdLoader nativeAdLoader = new NativeAdLoader.Builder()
                            .withAdLoadListener(new AdLoadListener<NativeAd>() {
                                @Override
                                public void onAdLoaded(@NonNull NativeAd nativeAd) {
                                    // The bid and ad are stored before the listener is told, so a
                                    // listener that moves straight to loadAd finds both fields
                                    // set.
                                    adBid = nativeAd.getBid();
                                    BigoBidder.this.nativeAd = nativeAd;
                                    bidResponseListener.onBidSuccess(adBid.getPrice());
                                }

                                @Override
                                public void onError(@NonNull AdError adError) {
                                    // A failed load leaves adBid null, so a later getBid call
                                    // sends a fresh request instead of a cached price.
                                    bidResponseListener.onBidFailure(adError.getMessage());
                                }
                            })
                            .build();
                    nativeAdLoader.loadAd(nativeAdRequest);
                    break;
                }
                // Type 2 asks only for MEDIUM_RECTANGLE, the 300x250 size; loadBannerAd later
                // sizes the view to match.
                case 2: { // banner 300x250
                    BannerAdRequest bannerAdRequest = new BannerAdRequest.Builder()
                            .withSlotId(jb.getAdUnitId())
                            .withAdSizes(
                                    AdSize.MEDIUM_RECTANGLE)
                            .build();

                    BannerAdLoader bannerAdLoader = new BannerAdLoader.Builder()
                            .withAdLoadListener(new AdLoadListener<BannerAd>() {
                                @Override
                                public void onAdLoaded(@NonNull BannerAd banner) {
                                    adBid = banner.getBid();
                                    bannerAd = banner;
                                    bidResponseListener.onBidSuccess(adBid.getPrice());
                                }

                                @Override
                                public void onError(@NonNull AdError adError) {
                                    bidResponseListener.onBidFailure(adError.getMessage());
                                }
                            })
                            .build();
                    bannerAdLoader.loadAd(bannerAdRequest);
                    break;
                }
                // Type 1 asks only for BANNER, the 320x50 size. Its callbacks store into the same
                // bannerAd field as type 2.
                case 1: { // banner 320x50
                    BannerAdRequest bannerAdRequest = new BannerAdRequest.Builder()
                            .withSlotId(jb.getAdUnitId())
                            .withAdSizes(AdSize.BANNER)
                            .build();

                    BannerAdLoader bannerAdLoader = new BannerAdLoader.Builder()
                            .withAdLoadListener(new AdLoadListener<BannerAd>() {
                                                    @Override
                                                    public void onAdLoaded(@NonNull BannerAd banner) {
                                                        adBid = banner.getBid();
                                                        bannerAd = banner;
                                                        bidResponseListener.onBidSuccess(adBid.getPrice());
                                                    }

                                                    @Override
                                                    public void onError(@NonNull AdError adError) {
                                                        bidResponseListener.onBidFailure(adError.getMessage());
                                                    }
                                                }
                            )
                            .build();

                    bannerAdLoader.loadAd(bannerAdRequest);
                    break;
                }
                // Only the raw ad is stored here. Its wrapper and interaction listener are
                // attached later, in loadInterstitialAd.
                case 4: { // interstitial
                    InterstitialAdRequest interstitialAdRequest = new InterstitialAdRequest.Builder()
                            .withSlotId(jb.getAdUnitId())
                            .build();

                    InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader.Builder()
                            .withAdLoadListener(new AdLoadListener<InterstitialAd>() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                                    adBid = interstitial.getBid();
                                    interstitialAd = interstitial;
                                    bidResponseListener.onBidSuccess(adBid.getPrice());
                                }

                                @Override
                                public void onError(@NonNull AdError adError) {
                                    bidResponseListener.onBidFailure(adError.getMessage());
                                }
                            })
                            .build();
                    interstitialAdLoader.loadAd(interstitialAdRequest);
                    break;
                }
                default:
                    // Fails synchronously with a configuration error; adBid stays null, so a
                    // repeat call fails the same way.
                    bidResponseListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
            }
        } else {
            // Reports the stored price without contacting the SDK; the ad from the first load is
            // kept for loadAd.
            bidResponseListener.onBidSuccess(adBid.getPrice());
        }

        return false;
    }

    @Override
    public String getNetworkName() {
        return "bigoSDK";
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
     * Double-checked locking: the outer check skips the lock once ready, and the inner check
     * covers a thread that finished init while this one waited. The flag is set only by the SDK
     * callback. So with an empty app id, or after an interrupted wait, it stays false and later
     * calls try again.
     */
    public static void initializeNetwork() {
        if (!networkInitialized.get()) {
            synchronized (BigoBidder.class) {
                if (!networkInitialized.get()) {
                    String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
                    if (StringChecks.isNonEmpty(appId)) {
                        // Count of one, released by the init callback, so the await below returns
                        // only after the SDK reports completion.
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        AdConfig config = new AdConfig.Builder()
                                .setAppId(appId)
                                .setDebug(AdSdk.testMode)
                                .build();
                        BigoAdSdk.initialize(AdSdk.application, config, new BigoAdSdk.InitListener() {
                            @Override
                            public void onInitialized() {
                                networkInitialized.set(true);
                                countDownLatch.countDown();
                            }
                        });
                        // Blocks until the SDK reports that initialization finished
                        try {
                            // Waits while holding the class lock, so concurrent callers also block
                            // until this initialization completes.
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            // On interruption the wait ends; the flag stays false unless the
                            // callback has already run.
                            AdSdk.log(LogLevel.DEBUG, BigoBidder.class, e);
                        }
                    } else {
                        AdSdk.log(LogLevel.INFO, BigoBidder.class, "missing init params");
                    }
                }
            }
        }
    }

    /**
     * Expects a successful getBid for this ad type first, because adBid and the matching ad field
     * are used here. Type codes other than 0, 1, 2 and 4 produce no AdEvents call.
     */
    @Override
    public void loadAd(@NonNull final AdEvents adEvents, int numberOfNetworks) {

        jsonBidder.getCachetimeInMinutes();
        // winNotified makes the win notice go out once per bidder, even if loadAd runs again.
        if (!winNotified) {
            winNotified = true;
            adBid.notifyWin(null, null);
        }

        switch (jsonBidder.getAdType()) {
            case 0: { // native
                loadNativeAd(adEvents);
                break;
            }

            case 4: { // interstitial
                loadInterstitialAd(adEvents);
                break;
            }

            case 2: { // banner 300x250
                loadBannerAd(adEvents, AdTypeAndSize.BANNER_300X250);
                break;
            }
            case 1: { // banner 320x50
                loadBannerAd(adEvents, AdTypeAndSize.BANNER_320X50);
                break;
            }
        }
    }

    /**
     * Forwards the winning price and network name to the SDK; with no bid received, no notice is
     * sent.
     */
    @Override
    public void notifyLoss(double priceToWin, String winnerNetworkName) {
        if (adBid != null) {
            adBid.notifyLoss(priceToWin, winnerNetworkName, 101);
        }
    }

    /**
     * Shows the ad unit id for each slot that holds an ad and null for the rest. For example,
     * after a banner bid it prints nativeAd=null, bannerAd=<unit id>, interstitialAd=null.
     */
    @Override
    public String toString() {
        return "BigoBidder{" +
                "nativeAd=" + (nativeAd != null ? jsonBidder.getAdUnitId() : null) +
                ", bannerAd=" + (bannerAd != null ? jsonBidder.getAdUnitId() : null) +
                ", interstitialAd=" + (interstitialAd != null ? jsonBidder.getAdUnitId() : null) +
                '}';
    }

    /**
     * Computes the layout settings on the calling thread, then builds and registers the view on
     * the main thread. Order matters: views are filled and replaced, the layout is rendered, and
     * only then is the native ad registered and the loaded event sent.
     */
    private void loadNativeAd(@NonNull final AdEvents adEvents) {
        final AdLoadConfig adSettings = NativeAdRenderer.getAdSettingsForNativeAd(jsonBidder.getAdUnitId(), jsonBidder, getSafeContext(context));

        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {
                LayoutInflater inflater = LayoutInflater.from(getSafeContext(context).getApplicationContext());
                final ViewGroup containerView =
                        (ViewGroup) inflater.inflate(adSettings.layout, null, false);
                // The title view id depends on whether the settings use the filled layout variant.
                final TextView nativeAdTitle = containerView.findViewById(
                        adSettings.isFilled ? ResourceIds.id.native_ad_title_primary : ResourceIds.id.native_ad_title);
                nativeAdTitle.setText(nativeAd.getTitle());
                final TextView nativeAdBody = containerView.findViewById(ResourceIds.id.native_ad_text);
                nativeAdBody.setText(nativeAd.getDescription());
                Button nativeAdCallToAction = containerView.findViewById(ResourceIds.id.native_ad_cta_button);
                nativeAdCallToAction.setText(nativeAd.getCallToAction());
                ViewGroup mainView = containerView.findViewById(ResourceIds.id.native_ad_main_image);

                // Stays null when the layout has no main image placeholder, and is passed to
                // registration as null.
                MediaView mediaView = null;
                if (mainView != null) {
                    mediaView = new MediaView(getSafeContext(context).getApplicationContext());
                    NativeAdRenderer.replaceViewWithView(mainView, mediaView);
                }

                ImageView iconImageView = containerView.findViewById(ResourceIds.id.native_ad_icon_image);
                View adChoicesContainer = containerView.findViewById(ResourceIds.id.native_ad_privacy_information_icon);
                AdOptionsView adOptionsView = new AdOptionsView(
                        getSafeContext(context).getApplicationContext());
                // The SDK's options view takes the place of the privacy icon placeholder in the
                // layout.
                NativeAdRenderer.replaceViewWithView(adChoicesContainer, adOptionsView);

                NativeAdRenderer.renderAdViewWithCallApp(containerView, adSettings);

                // Only the title, body and call-to-action are registered as clickable; the media
                // and icon views are passed separately.
                View[] clickableViews = {nativeAdTitle, nativeAdBody, nativeAdCallToAction};
                nativeAd.registerViewForInteraction(containerView, mediaView, iconImageView, adOptionsView, Arrays.asList(clickableViews));
                nativeAd.setAdInteractionListener(new AdInteractionListener() {
                    @Override
                    public void onAdImpression() {
                        // getAndSet lets only the first impression be logged as an impression with
                        // price; later callbacks become duplicate-impression events.
                        if (!impressionFired.getAndSet(true)) {
                            AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), adBid.getPrice(), AdTypeAndSize.NATIVE, requestId, refreshCount);
                        } else {
                            AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        // Native clicks are only logged; unlike banners and interstitials, no
                        // click event reaches adEvents.
                        AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.NATIVE, requestId, refreshCount);
                    }

                    @Override
                    public void onAdError(@NonNull AdError adError) {
                        // Errors after the view was delivered are reported as a show error,
                        // whatever the SDK's error says.
                        adEvents.onNativeAdFailed(AdErrorCode.AD_SHOW_ERROR);
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                // Sent last, after registration and listener setup, so the caller never gets a
                // view without tracking attached.
                adEvents.onNativeAdLoaded(containerView, jsonBidder.isCallappDisableRefresh());
            }

            @Override
            public void handleException(Throwable e) {
                adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
            }
        });
    }


    /**
     * Attaches the interaction listener on the calling thread, then sizes and delivers the view on
     * the main thread. If the bidder was destroyed in between, the banner is destroyed and no
     * event is sent.
     */
    private void loadBannerAd(@NonNull final AdEvents adEvents, final AdTypeAndSize adTypeAndSize) {
        bannerAd.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdImpression() {
                if (!impressionFired.getAndSet(true)) {
                    AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), adBid.getPrice(), adTypeAndSize, requestId, refreshCount);
                } else {
                    AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                }
            }

            @Override
            public void onAdClicked() {
                // Each click is both logged and forwarded to adEvents.
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), adTypeAndSize, requestId, refreshCount);
                adEvents.onAdClick();
            }

            @Override
            public void onAdError(@NonNull AdError adError) {
               adEvents.onBannerAdFailed(BigoBidder.this.bannerAd.adView(), AdErrorCode.UNSPECIFIED);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        AdSdk.runOnMainThread(new SafeTask() {
            @Override
            public void doTask() {
                if (isDestroyed) {
                    BigoBidder.this.bannerAd.destroy();
                }else {
                    Resources resources = BigoBidder.this.bannerAd.adView().getResources();
                    int height;
                    float width;
                    // 320x50 dp for BANNER_320X50; any other value gets 300x250 dp, converted with
                    // the banner view's own resources. The width stays a float until it is cast
                    // when the layout params are built.
                    if (adTypeAndSize == AdTypeAndSize.BANNER_320X50) {
                        height = (int) DisplayUtils.dpToPx(50.0F, resources);
                        width = DisplayUtils.dpToPx(320.0F, resources);
                    } else {
                        height = (int) DisplayUtils.dpToPx(250.0F, resources);
                        width = DisplayUtils.dpToPx(300.0F, resources);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, height);
                    BigoBidder.this.bannerAd.adView().setLayoutParams(layoutParams);
                    adEvents.onBannerAdLoaded(BigoBidder.this.bannerAd.adView(), jsonBidder.isCallappDisableRefresh());
                }
            }

            @Override
            public void handleException(@Nullable Throwable e) {
                // Reported with a null view, unlike the interaction error above, which passes the
                // banner view.
                adEvents.onBannerAdFailed(null, AdErrorCode.INTERNAL_ERROR);
            }
        });
    }

    /**
     * Wraps the stored interstitial so AdEvents gets one object to show and destroy, with expiry
     * from getAdExpireMS. The loaded event fires synchronously at the end, after the interaction
     * listener is attached.
     */
    private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
        interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
            @Override
            public void destroy() {
                interstitialAd.destroy();
            }

            @Override
            public void show() {
                // Shows only a present, unexpired ad; otherwise it reports a show error through
                // this wrapper.
                if (interstitialAd != null && !interstitialAd.isExpired()) {
                    interstitialAd.show();
                } else {
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
                }
            }
        };

        interstitialAd.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdImpression() {
                if (!impressionFired.getAndSet(true)) {
                    AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), adBid.getPrice(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                } else {
                    AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId());
                }
                // Fires on every impression callback, including ones logged as duplicates.
                adEvents.onInterstitialShown(BigoBidder.this.interstitialAdWrapper);
            }

            @Override
            public void onAdClicked() {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
                adEvents.onInterstitialClicked(BigoBidder.this.interstitialAdWrapper);
            }

            @Override
            public void onAdError(@NonNull AdError adError) {
                adEvents.onInterstitialFailed(BigoBidder.this.interstitialAdWrapper, AdErrorCode.AD_SHOW_ERROR);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // A close is passed on as dismissed for the wrapper, not for the raw SDK ad.
                adEvents.onInterstitialDismissed(BigoBidder.this.interstitialAdWrapper);
            }
        });

        adEvents.onInterstitialLoaded(interstitialAdWrapper);
    }

}
