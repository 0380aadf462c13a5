/*
 * Loads and shows banner and full-screen ads through static helpers that share the premium flag,
 * the UtilsSdk, the native renderer and an in-flight flag. init must run first: loadFullScreenAd
 * and preLoadBanner use the stored UtilsSdk without a null check, while showBanner hides its
 * container when it is still null. Banners are pre-loaded under a size key class and later taken
 * by showBanner, which reuses that loader or builds a new one. Interstitials are pre-loaded under
 * the LoadAds class key and shown by showInterstitial, with load results passed through the
 * listener wrapper set by registerInterstitialAdListener.
 */
package com.zalbeto.utils.topappsflow;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.InterstitialAdWrapper;
import com.zalbeto.ads.api.InterstitialAutoCloserLifecycleCallbacks;
import com.zalbeto.ads.api.JSONBidding;
import com.zalbeto.ads.api.loader.MultiSizeBiddingAdLoader;
import com.zalbeto.ads.interfaces.AdCallback;
import com.zalbeto.ads.interfaces.AdEvents;
import com.zalbeto.ads.interfaces.NativeAdRendererResImpl;
import com.zalbeto.ads.loaders.AdPreLoader;
import com.zalbeto.utils.UtilsSdk;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Random;

public class LoadAds {
    /**
     * Shared source of the random jitter added to the interstitial auto-close delay.
     */
    private static final Random RANDOM = new Random();
    /**
     * Created lazily by getNativeAdRendererResImpl and replaceable through
     * setNativeAdRendererResImpl.
     */
    private static NativeAdRendererResImpl adNativeRenderer;
    private static UtilsSdk utilsSdk;
    /**
     * When true, the interstitial load, banner pre-load and banner show paths return early, and
     * showBanner hides the container.
     */
    private static boolean isPremium = false;
    /**
     * Lets only one interstitial load run at a time; every outcome of that load clears it,
     * including an unreadable config and an exception.
     */
    private static boolean isAdLoadingInFlight = false;
    private static InterstitialAutoCloserLifecycleCallbacks interstitialAutoCloserLifecycleCallbacks;
    /**
     * Holds the wrapper built in registerInterstitialAdListener, not the caller's listener itself;
     * null until registered and after unregistering.
     */
    private static InterstitialAdsListener interstitialAdsListener;

    public interface InterstitialAdsListener {
        void onInterstitialLoaded(InterstitialAdWrapper interstitialAdWrapper, Activity activity);

        void onInterstitialShown(InterstitialAdWrapper interstitialAdWrapper);

        void onAdClose(Activity activity);
        void onAdLoadFailed(AdErrorCode adErrorCode);
    }

    /**
     * Serves only as a pre-load key class for the big banner slot; the private constructor keeps
     * it from being instantiated.
     */
    public static class BannerAdBigType {
        private BannerAdBigType() {
        }
    }

    /**
     * Pre-load key class for every banner config key other than the big one.
     */
    public static class BannerAdSmallType {
        private BannerAdSmallType() {
        }
    }

    public static Random getRandom() {
        return RANDOM;
    }

    private static void addAdToView(ViewGroup adViewContainer, View adView) {
        if (adViewContainer != null && adView != null) {
            // Clearing first means the container only ever holds the latest ad view.
            adViewContainer.removeAllViews();
            adViewContainer.addView(adView);
        }
    }

    public static InterstitialAdsListener getInterstitialAdsListener() {
        return interstitialAdsListener;
    }

    public static InterstitialAutoCloserLifecycleCallbacks getInterstitialAutoCloserLifecycleCallbacks() {
        return interstitialAutoCloserLifecycleCallbacks;
    }

    private static void cleanInterstitial(InterstitialAdWrapper interstitial) {
        if (interstitial != null) {
            // Release the interstitial on the main thread
            AdSdk.runOnMainThread(interstitial::destroy);
        }
    }

    public static UtilsSdk getUtilsSdk() {
        return utilsSdk;
    }

    public static void destroyBanner(MultiSizeBiddingAdLoader loader) {
        if (loader != null) {
            loader.setAdCallbacks(null);
            loader.destroy();
        }
    }

    public static void setAdLoadingInFlight(boolean isAdLoadingInFlight) {
        LoadAds.isAdLoadingInFlight = isAdLoadingInFlight;
    }

    public static void displayAd(ViewGroup adViewContainer, View adView) {
        addAdToView(adViewContainer, adView);
    }

    public static void releaseInterstitial(InterstitialAdWrapper interstitial) {
        cleanInterstitial(interstitial);
    }

    /**
     * Map an ad configuration key to the class used as its pre-load key
     *
     * @return class used as pre-load key
     */
    private static Class<?> getClassForAdConfig(final String adType) {
        // Switch for ad types
        switch (adType) {
            // Only this exact key maps to the big slot; any other string, including an unknown
            // key, shares the small slot. A null key throws NullPointerException from the string
            // switch.
            case "BigAdMultiSizeBidding":
                // Use large size for big view
                return BannerAdBigType.class;
            default:
                return BannerAdSmallType.class;
        }
    }

    /**
     * Get the native ad renderer of the SDK.
     *
     * @return implementation of {@link NativeAdRendererResImpl}
     */
    public static NativeAdRendererResImpl getNativeAdRendererResImpl() {
        // Built once, then reused for all banner loads unless replaced through
        // setNativeAdRendererResImpl.
        if (adNativeRenderer != null) {
            return adNativeRenderer;
        }
        // Anonymous subclass with no overrides, so all behaviour comes from the base type.
        adNativeRenderer = new NativeAdRendererResImpl() {

        };
        return adNativeRenderer;
    }

    /**
     * Initialize necessary variables for the interface to work
     */
    public static void init(boolean isPremium, UtilsSdk utilsSdk, InterstitialAutoCloserLifecycleCallbacks interstitialAutoCloserLifecycleCallbacks) {
        // Only these three values are replaced; the in-flight flag and the registered listener are
        // left as they are.
        LoadAds.isPremium = isPremium;
        LoadAds.utilsSdk = utilsSdk;
        LoadAds.interstitialAutoCloserLifecycleCallbacks = interstitialAutoCloserLifecycleCallbacks;
    }

    /**
     * Load full screen ad (interstitial or app open ad)
     */
    public static void loadFullScreenAd(Activity activity) {
        // The config key is fixed; the raw config text is read here and parsed later inside the
        // task.
        loadInterstitialOrAppOpenAd(activity, utilsSdk.getString("InterstitialAdMultiSizeBidding"));
    }

    /**
     * Load interstitial or app open ads
     */
    private static synchronized void loadInterstitialOrAppOpenAd(final Activity activity, final String config) {
        // Skip while a load is running, for premium installations, or when an ad is already pre-loaded
        if (isAdLoadingInFlight || isPremium || AdPreLoader.hasAd(LoadAds.class)) {
            return;
        }
        // The flag is set before the task is handed on, so further calls return early until
        // the config turns out unreadable, or the load fails, loads or is dismissed.
        setAdLoadingInFlight(true);
        // The wait, parse and load are handed to UtilsSdk.runTask, so this synchronized method
        // itself only does the checks and sets the flag.
        utilsSdk.runTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Wait for the ad SDK initialization to complete
                    while (!AdSdk.waitForInitialization()) {
                    }
                    // The TypeReference lets the config text be read as a JSONBidding; a null
                    // result is handled just below.
                    JSONBidding configuration = getUtilsSdk().parse(config, new TypeReference<JSONBidding>() {
                    });
                    // Could not be parsed: notify ad close if a listener is registered
                    if (configuration == null) {
                        setAdLoadingInFlight(false);
                        if (getInterstitialAdsListener() != null) {
                            getInterstitialAdsListener().onAdClose(activity);
                        }
                        return;
                    }
                    // The loaded ad is stored under the LoadAds class key, the same key checked by
                    // hasAd at the top of this method and taken by showInterstitial.
                    AdPreLoader.loadAndAddInterstitialAd(activity, configuration, new AdEvents() {
                        // Set on dismissal so the scheduled auto-close task does not dismiss the
                        // same ad a second time.
                        private boolean isDismissed = false;

                        @Override
                        public void onInterstitialFailed(InterstitialAdWrapper interstitialAdWrapper, AdErrorCode code) {
                            // Release
                            releaseInterstitial(interstitialAdWrapper);
                            setAdLoadingInFlight(false);
                            // Notify ad event
                            if (getInterstitialAdsListener() != null) {
                                getInterstitialAdsListener().onAdLoadFailed(code);
                            }
                        }

                        @Override
                        public void onInterstitialDismissed(InterstitialAdWrapper ad) {
                            // Marked first, so an auto-close task that runs later sees the ad as
                            // already closed.
                            isDismissed = true;
                            // Release
                            releaseInterstitial(ad);
                            setAdLoadingInFlight(false);
                            // Notify ad event
                            if (getInterstitialAdsListener() != null) {
                                getInterstitialAdsListener().onAdClose(activity);
                            }
                        }

                        @Override
                        public void onInterstitialLoaded(InterstitialAdWrapper ad) {
                            // Once cleared, new loads are still skipped while this ad stays stored
                            // under the LoadAds key.
                            setAdLoadingInFlight(false);
                            // Notify ad event
                            if (getInterstitialAdsListener() != null) {
                                getInterstitialAdsListener().onInterstitialLoaded(ad, activity);
                            }
                        }

                        @Override
                        public void onInterstitialShown(final InterstitialAdWrapper interstitial) {
                            // A value of zero or less turns auto-close off.
                            if (configuration.getInterstitialAutoCloseSec() > 0) {
                                // The delay is the seconds times 1000 plus 0 to 1099 ms of jitter;
                                // for 5 seconds it falls between 5000 and 6099 ms.
                                getUtilsSdk().scheduleTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Closes only if the auto-closer still tracks an ad
                                        // activity and the ad was not dismissed; it then runs the
                                        // same dismissal path, which releases the ad, clears the
                                        // flag and reports onAdClose.
                                        if (getInterstitialAutoCloserLifecycleCallbacks().hasActivity() && !isDismissed) {
                                            getInterstitialAutoCloserLifecycleCallbacks().finishAdActivity();
                                            onInterstitialDismissed(interstitial);
                                        }
                                    }
                                }, configuration.getInterstitialAutoCloseSec() * 1000 + getRandom().nextInt(1100));
                            }
                            // Notify ad events
                            if (getInterstitialAdsListener() != null) {
                                getInterstitialAdsListener().onInterstitialShown(interstitial);
                            }
                        }
                    }, LoadAds.class);
                } catch (Exception e) {
                    // Any exception in waiting, parsing or starting the load is logged and the
                    // flag is cleared, with no listener call.
                    Log.e(LoadAds.class.getName(), String.valueOf(e));
                    setAdLoadingInFlight(false);
                }
            }
        });
    }

    /**
     * Pre-load a banner ad
     */
    public static void preLoadBanner(final String adConfigKey, Context context) {
        // The premium check comes first; init must have set utilsSdk, which the next line reads.
        if (isPremium) {
            return;
        }
        String config = utilsSdk.getString(adConfigKey);
        // A missing config becomes an empty string; the key class chosen from the config key
        // decides which slot showBanner later reads.
        AdPreLoader.loadAndAddMultiSizeAd(getNativeAdRendererResImpl(), context, null,
                config != null ? config : "", false, getClassForAdConfig(adConfigKey));
    }

    /**
     * Register interstitial ads listener
     */
    public static void registerInterstitialAdListener(final InterstitialAdsListener adsListener) {
        // Wraps the caller's listener so that close events also do mode bookkeeping; registering
        // again replaces the previous wrapper.
        interstitialAdsListener = new InterstitialAdsListener() {
            @Override
            public void onInterstitialLoaded(InterstitialAdWrapper interstitialAdWrapper, Activity activity) {
                adsListener.onInterstitialLoaded(interstitialAdWrapper, activity);
            }

            @Override
            public void onInterstitialShown(InterstitialAdWrapper interstitialAdWrapper) {
                adsListener.onInterstitialShown(interstitialAdWrapper);
            }

            @Override
            public void onAdClose(Activity activity) {
                // Start ad count down for interstitial mode
                if (ModeConfig.getInstance().getCurrentMode() == ModeConfig.ModeType.INTERSTITIAL
                        && activity != null) {
                    // The countdown starts only in interstitial mode and only when an activity is
                    // passed. The parse-failure close and the dismissal close both pass the
                    // activity given to the load.
                    AdLoaderManager.Companion.startAdCountDown(activity);
                }
                // allow mode to be performed again
                getUtilsSdk().getTopAppsFlowManager().setModeActive(true);
                // The caller hears of the close last, after the countdown and the mode flag are
                // updated.
                adsListener.onAdClose(activity);
            }

            @Override
            public void onAdLoadFailed(AdErrorCode adErrorCode) {
                adsListener.onAdLoadFailed(adErrorCode);
            }
        };
    }

    /**
     * Set a new adNativeRenderer
     */
    public static void setNativeAdRendererResImpl(NativeAdRendererResImpl adNativeRenderer) {
        LoadAds.adNativeRenderer = adNativeRenderer;
    }

    /**
     * Show banner ad
     *
     * @return loader for the ad. Required for the lifecycle
     */
    @Nullable
    public static MultiSizeBiddingAdLoader showBanner(final ViewGroup adViewContainer, final String adConfigurationKey, final boolean preLoadNextAd) {
        // With no UtilsSdk there is nowhere to read configs from, so the container is hidden and
        // the case is recorded to Crashlytics; a RuntimeException from Crashlytics itself is
        // swallowed.
        if (utilsSdk == null) {
            adViewContainer.setVisibility(View.GONE);
            try {
                FirebaseCrashlytics.getInstance().recordException(new Exception("showBanner - utilsSdk is null"));
            } catch (RuntimeException e) {
            }
            return null;
        }
        if (isPremium) {
            adViewContainer.setVisibility(View.GONE);
            return null;
        }
        // Search for available ad for pre-loaded key
        final AdPreLoader.AdData adData = AdPreLoader.getAndRemove(getClassForAdConfig(adConfigurationKey));
        // Callback for ad events
        final AdCallback adCallback = new AdCallback() {
            @Override
            public void onAdLoaded(View adView) {
                // A null view leaves the container untouched and also skips the next pre-load.
                if (adView != null) {
                    displayAd(adViewContainer, adView);
                }
                // Check if pre-load next ad is true
                if (preLoadNextAd && adView != null) {
                    // Pre-loading after each shown banner keeps an ad ready in the same key slot
                    // for the next showBanner call with that key.
                    preLoadBanner(adConfigurationKey, adView.getContext());
                }
            }

            // Failures and clicks are ignored, so after a failure the container keeps whatever it
            // held.
            @Override
            public void onAdFailed(String errorMessage) {

            }

            @Override
            public void onAdClick() {

            }
        };
        if (adData == null) {
            // No pre-loaded ad available, load a new one
            MultiSizeBiddingAdLoader biddingAdLoader = new MultiSizeBiddingAdLoader(
                    getNativeAdRendererResImpl(),
                    adViewContainer.getContext(),
                    adCallback, utilsSdk.getString(adConfigurationKey), false);
            // The caller keeps the returned loader so it can later be passed to destroyBanner.
            biddingAdLoader.loadAd();
            return biddingAdLoader;
        } else {
            // If pre-loaded ad is available
            MultiSizeBiddingAdLoader biddingAdLoader = (MultiSizeBiddingAdLoader) adData.getAdLoader();
            // The stored loader gets the new callback, and the pre-loaded view is delivered right
            // away, so it is shown, and the next pre-load started, before showBanner returns.
            biddingAdLoader.setAdCallbacks(adCallback);
            adCallback.onAdLoaded(adData.getAdView());
            return biddingAdLoader;
        }
    }

    /**
     * Display pre-loaded interstitial
     *
     * @return true when a valid pre-loaded interstitial was found and its show was posted
     */
    public static boolean showInterstitial() {
        // Check if there is any from pre-loaded
        final AdPreLoader.AdData adData = AdPreLoader.getAndRemove(LoadAds.class);
        // getAndRemove has already taken the entry out, so each pre-loaded interstitial is checked
        // once; its wrapper must be non-null and report valid.
        if (adData != null && adData.getInterstitialAdWrapper() != null && adData.getInterstitialAdWrapper().isValid()) {
            // show is posted to the main thread, and true is returned before it actually runs.
            AdSdk.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    adData.getInterstitialAdWrapper().show();
                }
            });
            return true;
        }
        // An ad taken out but no longer valid is released here, since nothing else holds it.
        if (adData != null) {
            releaseInterstitial(adData.getInterstitialAdWrapper());
        }
        return false;
    }

    /**
     * Un-Register the {@link InterstitialAdsListener}
     */
    public static void unregisterInterstitialAdsListener() {
        // Later load events find no listener and skip the notification, but the in-flight flag is
        // still cleared.
        interstitialAdsListener = null;
    }
}
