/*
 * Runs the startup flow from splash to main screen. Once remote config is ready, a premium user
 * goes straight to the listener's onFinished. Every other user gets the ad SDK built and
 * configured, a banner and an interstitial loaded, and possibly the plan page. The class is the
 * interstitial listener, and the ad load result, the plan-page decision in start and
 * onPlanPageClosed all lead toward finishFlow. finishFlow and notifyFinished each run their body
 * at most once, guarded by finishStarted and finishNotified, so overlapping callbacks cannot show
 * two ads or report the finish twice.
 */
package com.zalbeto.utils.topappsflow

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import api.ExposedApi

import com.zalbeto.ads.api.bidder.DefaultSimpleBidder.EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX
import com.zalbeto.ads.api.bidder.DefaultSimpleBidder.INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX
import com.zalbeto.ads.AdSdk
import com.zalbeto.ads.api.AdErrorCode
import com.zalbeto.ads.api.InterstitialAdWrapper
import com.zalbeto.ads.api.LogLevel
import com.zalbeto.ads.api.bidder.AmazonA9Bidder
import com.zalbeto.ads.api.bidder.BidMachineBidder
import com.zalbeto.ads.api.bidder.BigoBidder
import com.zalbeto.ads.api.bidder.CriteoBidder
import com.zalbeto.ads.api.bidder.FacebookBidder
import com.zalbeto.ads.api.bidder.GooglePostBidder
import com.zalbeto.ads.api.bidder.InMobiBidder
import com.zalbeto.ads.api.bidder.MintegralBidder
import com.zalbeto.ads.api.bidder.RenlaRixBidder
import com.zalbeto.ads.api.bidder.PangleBidder
import com.zalbeto.ads.api.bidder.PubMaticBidder
import com.zalbeto.ads.api.bidder.PubNativeBidder
import com.zalbeto.ads.api.bidder.SmaatoBidder
import com.zalbeto.ads.interfaces.AdAnalyticsListener
import com.zalbeto.utils.RemoteConfig
import com.zalbeto.utils.UtilsSdk
import com.zalbeto.utils.tasks.Task

/**
 * listener and activity are vars because destroy clears them; every later use goes through a null
 * check or let, except initAdSDKs and the plan-page call in start, which need activity to still be
 * set. storeAppUrl and facebookAppId are passed unchanged into SDK parameters.
 */
@Suppress("unused")
class AppStartFlowManager(
    private var listener: FlowManagerInterface?,
    private var activity: Activity?,
    private val utilsSdk: UtilsSdk,
    private val isPremium: Boolean = false,
    private val application: Application,
    private val storeAppUrl: String,
    private val facebookAppId: String
) : LoadAds.InterstitialAdsListener {

    /**
     * Makes start one-shot, so a second call cannot register a second remote-config listener or
     * load ads twice.
     */
    private var started = false
    /**
     * Set only on the non-premium path, after start has decided about the plan page. Until then
     * finishedAdLoad does not start the finish, because start calls finishFlow itself or leaves it
     * to onPlanPageClosed.
     */
    private var flowFinished = false
    /**
     * Set by a successful load, a failed load or an ad close; the wait loop in finishFlow polls it
     * every 100 ms.
     */
    private var adLoadFinished = false
    /**
     * Wait limit in milliseconds for finishFlow; with 100 ms steps that is at most 150 sleeps.
     */
    private val adTimeOutMilli = 15000 // 15 seconds
    /**
     * True while the plan page is up, so a load result arriving then does not call finishFlow;
     * onPlanPageClosed clears it and finishes instead.
     */
    private var subscriptionPageOnDisplay = false
    /** Set by the first finishFlow, so the wait and the show run once. */
    private var finishStarted = false
    /** Set once listener.onFinished has been called, so it is called at most once. */
    private var finishNotified = false

    /**
     * showPlanPage is called only while the stored display count is below the remote limit;
     * onFinished is called at most once per instance, via notifyFinished.
     */
    interface FlowManagerInterface {
        fun showPlanPage(activity: Activity)
        fun onFinished(activity: Activity)
    }

    /**
     * Shared singleton: start clears isModeActive, and destroy, onPlanPageClosed and onAdClose set
     * it again.
     */
    private val modeConfig = ModeConfig.getInstance()

    fun start() {
        // With either reference missing, for example after destroy, nothing is set and the call
        // has no effect.
        if (listener == null || activity == null) return
        if (started) return
        started = true

        // Mode is switched off for the splash flow; it comes back on when the ad closes, the plan
        // page closes or destroy runs.
        modeConfig.isModeActive = false
        utilsSdk.trackEvent(
            "AppFlow",
            "SplashScreenShow",
            "session: ${utilsSdk.getOpenAppCounter()}",
            0.0
        )
        // All ad and plan-page work waits for the remote-config done callback, since the plan-page
        // limit and the SDK parameters are read only inside it.
        utilsSdk.registerForRemoteConfigIsDone(object : RemoteConfig.RemoteConfigDoneListener {
            override fun onDone() {
                object : Task() {
                    override fun doTask() {
                        // Uses the constructor flag: premium skips the SDK, the ads and the plan
                        // page, and flowFinished stays false on this path.
                        if (isPremium) {
                            finishFlow(true)
                        } else {
                            // initialize the ad sdks
                            initAdSDKs()
                            //wait for sdk initialization
                            while (!AdSdk.waitForInitialization()) {
                            }
                            //init banner
                            LoadAds.preLoadBanner("BigAdMultiSizeBidding", activity)
                            //load interstitial
                            LoadAds.registerInterstitialAdListener(this@AppStartFlowManager)
                            // The listener was registered just before this load, so even a result
                            // that arrives at once reaches onInterstitialLoaded or onAdLoadFailed.
                            LoadAds.loadFullScreenAd(activity)
                            //load plan page
                            val limitTimesToSubscriptionPage =
                                utilsSdk.getLong("TimesToShowSubscription")
                            // Display count kept in preferences across launches; 0 when the key
                            // has never been written.
                            val timesSubscriptionShown =
                                utilsSdk.getPrefIntValue(
                                    "times_subscription_shown",
                                    0
                                )

                            // Example: with a limit of 2 the page shows on the launches where the
                            // count is 0 and 1, and from count 2 on finishFlow runs instead. A
                            // limit of 0 or less never shows it.
                            if (timesSubscriptionShown < limitTimesToSubscriptionPage) {
                                // Set before showPlanPage, so a load that completes during that
                                // call already sees the page as open.
                                subscriptionPageOnDisplay = true
                                listener?.showPlanPage(activity!!)
                                // The count goes up when the page is requested, not when it
                                // closes.
                                utilsSdk.setPrefIntValue(
                                    "times_subscription_shown",
                                    timesSubscriptionShown + 1
                                )
                            } else {
                                // finishFlow waits up to adTimeOutMilli for an ad that is still loading.
                                finishFlow(false)
                            }

                            // Set after either branch. From here a late load result triggers
                            // finishFlow itself, unless the plan page is open; if start already
                            // called finishFlow, the finishStarted guard makes that later call
                            // return.
                            flowFinished = true
                        }
                    }
                }.execute()
            }
        })
    }

    /**
     * Builds the ad SDK only when it is not already initialized, so a second flow in the same
     * process keeps the first configuration.
     */
    private fun initAdSDKs() {
        if (AdSdk.isInitialized()) {
            return
        }

        // Log level and the two price values are fixed, while most other parameters come from
        // utilsSdk getters by key. Per-bidder country lists are keyed by the bidder class's
        // toString(), which is "class " plus the qualified name, joined with the shared included
        // or excluded suffix. setCountryIso reads activity with !!, so activity must still be set
        // when this runs.
        AdSdk.Builder()
            .setLogLevel(LogLevel.DEBUG)
            .setAdAnalyticsListener(object : AdAnalyticsListener {
                override fun trackEvent(
                    category: String?,
                    action: String?,
                    label: String?,
                    value: Double,
                    vararg extras: String?
                ) {
                    // The null check lets Kotlin smart-cast category and action to non-null for
                    // the call; events missing either are dropped, and extras are spread through
                    // unchanged.
                    if (category != null && action != null) {
                        utilsSdk.trackEvent(category, action, label, value, *extras)
                    }
                }

                override fun trackAdImpression(
                    tag: String?,
                    adUnitId: String?,
                    revenue: Double,
                    adType: String?,
                    adSize: String?
                ) {
                    // Impressions are passed through as they are, nulls included.
                    utilsSdk.reportAdImpression(tag, adUnitId, revenue, adType, adSize)
                }

                // Clicks are received but not forwarded anywhere.
                override fun trackAdClick(
                    tag: String?,
                    adUnitId: String?,
                    adType: String?,
                    adSize: String?,
                    adRequestId: String?,
                    refreshCount: Int
                ) {
                }
            })
            .setCountryIso(utilsSdk.getUserCountry(activity!!))
            .setTestMode(utilsSdk.isTestMode)
            .setParam(
                "MULTISIZEBIDDINGADLOADER_AD_REFRESH_DELTA",
                utilsSdk.getLong("AdRefreshDelta")
            )
            .setParam(
                "POSTBIDDER_PRICE_TO_BEAT_MAX",
                30.0
            )
            .setParam(
                "POSTBIDDER_PRICE_TO_BEAT_10_CENT_INTERVALS_PARAM_KEY",
                10.0
            )
            .setParam(
                "APPBIDDER_STOP_ON_FIRST_POST_BIDDER_RESULT",
                utilsSdk.getBoolean("StopOnFirstPostBidderResult")
            )
            .setParam(
                "APPBIDDER_PRICE_BASED_POST_BIDDER_RESULT",
                utilsSdk.getBoolean("PriceBasedPostBidderResult")
            )
            .setParam(
                "APPBIDDER_BIDDING_ANALYTICS_EVENTS",
                utilsSdk.getString("BiddingAnalyticsEvents")
            )
            //amazon params
            .setParam(
                "AMAZONA9_BIDDER_APPID",
                utilsSdk.getString("amazona9_app_id")
            )
            .setParam(
                "AMAZONA9_BIDDER_PRICE_POINTS",
                utilsSdk.getString("amazonPricePoints")
            )
            .setParam(
                AmazonA9Bidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("amazona9_included_countries")
            )
            .setParam(
                AmazonA9Bidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("amazona9_excluded_countries")
            )
            //BidMachine params
            .setParam(
                "BIDMACHINE_BIDDER_APPID",
                utilsSdk.getString("bidmachine_app_id")
            )
            .setParam(
                BidMachineBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("bidmachine_included_countries")
            )
            .setParam(
                BidMachineBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("bidmachine_excluded_countries")
            )
            // Criteo params
            .setParam(
                "CRITEO_BIDDER_APPID",
                utilsSdk.getString("criteo_app_id")
            )
            .setParam(
                CriteoBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("criteo_included_countries")
            )
            .setParam(
                CriteoBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("criteo_excluded_countries")
            )
            // Facebook params
            .setParam(
                "FACEBOOK_BIDDER_APPID",
                facebookAppId
            )
            .setParam(
                "FACEBOOK_BIDDER_WAIT_FOR_NOTIFY_WIN",
                utilsSdk.getBoolean("facebookAudienceNetworkBiddingKitWaitForNotifyWin")
            )
            .setParam(
                "FACEBOOK_BIDDER_CTA_ONLY_CLICK",
                utilsSdk.getBoolean("facebookCTAOnlyClick")
            )
            .setParam(
                FacebookBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("facebook_included_countries")
            )
            .setParam(
                FacebookBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("facebook_excluded_countries")
            )
            // Google params
            .setParam(
                "GOOGLE_POSTBIDDER_ADAPTIVE_BANNERS_ENABLED",
                utilsSdk.getBoolean("GoogleAdaptiveBannerEnabled")
            )
            .setParam(
                GooglePostBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("google_included_countries")
            )
            .setParam(
                GooglePostBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("google_excluded_countries")
            )
            // PubNative params
            .setParam(
                "PUBNATIVE_BIDDER_APPID",
                utilsSdk.getString("pubnative_app_id")
            )
            .setParam(
                PubNativeBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("pubnative_included_countries")
            )
            .setParam(
                PubNativeBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("pubnative_excluded_countries")
            )
            // Mintegral params
            .setParam(
                "MINTEGRAL_BIDDER_APP_ID",
                utilsSdk.getString("mintegral_app_id")
            )
            .setParam(
                "MINTEGRAL_BIDDER_APP_KEY",
                utilsSdk.getString("mintegral_app_key")
            )
            .setParam(
                MintegralBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("mintegral_included_countries")
            )
            .setParam(
                MintegralBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("mintegral_excluded_countries")
            )
            // Pangle params
            .setParam(
                "PANGLE_BIDDER_APP_ID",
                utilsSdk.getString("pangle_app_id")
            )
            .setParam(
                PangleBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("pangle_included_countries")
            )
            .setParam(
                PangleBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("pangle_excluded_countries")
            )
            // PubMatic params
            .setParam(
                "PUBMATIC_BIDDER_APPID",
                utilsSdk.getString("pubmatic_app_id")
            )
            .setParam(
                "PUBMATIC_BIDDER_PROFILEID",
                utilsSdk.getLong("pubmatic_profile_id")
            )
            .setParam(
                "PUBMATIC_BIDDER_APP_PLAY_STORE",
                storeAppUrl
            )
            .setParam(
                PubMaticBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("pubmatic_included_countries")
            )
            .setParam(
                PubMaticBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("pubmatic_excluded_countries")
            )
            // RenlaRix params
            .setParam(
                "RENLARIX_BIDDER_SSP_PARTNER_ID",
                utilsSdk.getString("renlarix_partner_id")
            )
            .setParam(
                "RENLARIX_BIDDER_BUNDLE",
                utilsSdk.getString("renlarix_bundle")
            )
            .setParam(
                RenlaRixBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("renlarix_included_countries")
            )
            .setParam(
                RenlaRixBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("renlarix_excluded_countries")
            )
            // Bigo params
            .setParam(
                "BIGO_BIDDER_APPID",
                utilsSdk.getString("bigoads_app_id")
            )
            .setParam(
                BigoBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("bigoads_included_countries")
            )
            .setParam(
                BigoBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("bigoads_excluded_countries")
            )
            // InMobi params
            .setParam(
                "INMOBI_BIDDER_APPID",
                utilsSdk.getString("inmobi_app_id")
            )
            .setParam(
                InMobiBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("inmobi_included_countries")
            )
            .setParam(
                InMobiBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("inmobi_excluded_countries")
            )
            // Smaato params
            .setParam(
                "SMAATO_BIDDER_SSP_PUBLISHER_ID",
                utilsSdk.getString("smaato_app_id")
            )
            .setParam(
                SmaatoBidder::class.java.toString() + INCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("smaato_included_countries")
            )
            .setParam(
                SmaatoBidder::class.java.toString() + EXCLUDED_COUNTRIES_PARAM_KEY_SUFFIX,
                utilsSdk.getString("smaato_excluded_countries")
            )
            // DT params
            .setParam(
                "DT_BIDDER_APPID",
                utilsSdk.getString("dt_app_id")
            )
            // Alx params
            .setParam(
                "ALX_BIDDER_TOKEN",
                utilsSdk.getString("alx_token")
            )
            .setParam(
                "ALX_BIDDER_SID",
                utilsSdk.getString("alx_sid")
            )
            .setParam(
                "ALX_BIDDER_APPID",
                utilsSdk.getString("alx_app_id")
            )
            .build(application, activity)
    }

    /**
     * The parameter shadows the constructor property, so the branch follows the argument: start
     * passes true only for premium, and every other caller passes false.
     */
    private fun finishFlow(isPremium: Boolean) {
        // Whichever of start, finishedAdLoad or onPlanPageClosed calls first wins; later calls
        // return here.
        if (finishStarted) return
        finishStarted = true
        if (isPremium) {
            activity?.let { notifyFinished(it) }
        } else {
            // An ad that has already loaded is shown at once, without the waiting task.
            if (adLoadFinished) {
                showAndLoadNextAd()
            } else {
                //wait for load - call showAndLoadNextAd on timeout
                object : Task() {
                    override fun doTask() {
                        // Counts only completed sleeps. Example: a load that lands after about 2.3
                        // s ends the loop after roughly 23 sleeps; a load that never lands runs
                        // all 150. An InterruptedException skips the increment, so that pass does
                        // not count toward the limit.
                        var loadTimeElapsed = 0
                        while (!adLoadFinished && loadTimeElapsed < adTimeOutMilli) {
                            try {
                                Thread.sleep(100L)
                                loadTimeElapsed += 100
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                        // Runs after a load or after the timeout alike; showInterstitial then
                        // decides whether there is anything to show.
                        showAndLoadNextAd()
                    }
                }.execute()
            }
        }
    }

    /**
     * Shared by the load-success and load-failure paths: it records the result, and it starts the
     * finish only once start has passed the plan-page decision and no plan page is open.
     */
    private fun finishedAdLoad() {
        adLoadFinished = true
        if (flowFinished && !subscriptionPageOnDisplay) {
            finishFlow(false)
        }
    }

    /**
     * When an ad is shown, the finish is reported later through onAdClose, not here.
     */
    private fun showAndLoadNextAd() {
        // Without an ad to show (none loaded, expired or failed) the flow ends here.
        if (!LoadAds.showInterstitial()) {
            activity?.let { notifyFinished(it) }
        }
        // The countdown starts whenever the current mode is INTERSTITIAL, whether or not an ad was
        // shown, and is skipped once destroy has cleared activity.
        if (ModeConfig.getInstance().getCurrentMode() == ModeConfig.ModeType.INTERSTITIAL) {
            activity?.let { AdLoaderManager.startAdCountDown(it) }
        }
    }

    /**
     * Restores the mode flag and drops both references; afterwards callbacks find activity and
     * listener null, so onFinished is no longer delivered.
     */
    fun destroy() {
        modeConfig.isModeActive = true
        if (activity != null) {
            activity = null
        }
        if (listener != null) {
            listener = null
        }
    }

    /**
     * The host calls this when the plan page closes. The flag is cleared and the mode restored
     * before finishFlow, which shows a loaded ad or waits up to the timeout for one.
     */
    fun onPlanPageClosed() {
        subscriptionPageOnDisplay = false
        modeConfig.isModeActive = true
        finishFlow(false)
    }

    private fun notifyFinished(activity: Activity) {
        // This guard is the single gate on the listener call; the activity passed in is whichever
        // one the caller held.
        if (finishNotified) return
        finishNotified = true
        listener?.onFinished(activity)
    }

    /**
     * A failed load is handled as a close: the listener gets onFinished, then the normal load-done
     * path runs. After destroy there is no activity and no listener to tell.
     */
    override fun onAdLoadFailed(errorCode: AdErrorCode?) {
        LoadAds.unregisterInterstitialAdsListener()
        activity?.let { onAdClose(it) }
        // onAdClose has already set adLoadFinished and reported the finish, so when finishedAdLoad
        // goes on to call finishFlow, the notifyFinished reached through showAndLoadNextAd returns
        // at its guard.
        finishedAdLoad()
    }

    override fun onInterstitialLoaded(adWrapper: InterstitialAdWrapper?, activity: Activity?) {
        // A successful load only records the result; finishFlow's path decides when it is shown.
        finishedAdLoad()
    }

    override fun onInterstitialShown(interstitial: InterstitialAdWrapper?) {
        // The label carries the open-app counter, the same as the splash event in start.
        utilsSdk.trackEvent(
            "AppFlow",
            "ShowInitInterstitial",
            "session: ${utilsSdk.getOpenAppCounter()}",
            0.0
        )
    }

    /**
     * Ends a pending wait loop at its next poll by setting adLoadFinished, restores the mode and
     * reports the finish. onAdLoadFailed also calls it, as its close path.
     */
    override fun onAdClose(activity: Activity) {
        adLoadFinished = true
        modeConfig.isModeActive = true
        LoadAds.unregisterInterstitialAdsListener()
        notifyFinished(activity)
    }

    /**
     * Returns false when there is no activity, no active network or no capabilities. Otherwise it
     * returns true only for Wi-Fi, cellular, Bluetooth, USB or Ethernet transport, so a network
     * with some other transport alone counts as unavailable. It checks the transport only, not
     * whether the internet can be reached.
     */
    fun isNetworkAvailable(): Boolean {
        activity?.let {
            val connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_USB) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
        return false
    }

    companion object {
        /**
         * Static entry point for the main activity; it needs no AppStartFlowManager instance.
         */
        @ExposedApi
        @JvmStatic
        fun mainActivityStarted(activity: Activity, utilsSdk: UtilsSdk) {
            // Runs on every main-activity start, first open or not.
            utilsSdk.getTopAppsFlowManager().setModeActive(true)

            // The preference defaults to true, so a missing key counts as the first open.
            var isFirstOpen =
                utilsSdk.getPrefBooleanValue("first_open", true)
            if (isFirstOpen) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below
                // that no request is made. Request code 101 is what the activity's
                // permission-result callback receives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            101
                        )
                    }
                }
            }
            // Written false on every call, so the permission prompt is tried only on the first
            // main-activity start, whether the user grants or denies it.
            isFirstOpen = false
            utilsSdk.setPrefBooleanValue("first_open", isFirstOpen)

            val rateEveryXTimes =
                utilsSdk.getLong("ShowRatingEveryXTimes")
            // rateEveryXTimes > 0 is checked before the modulo, so a Long modulo by zero, which
            // would throw ArithmeticException, is never evaluated. Example: with 3, counters 3, 6
            // and 9 qualify and 4 does not; a counter of 0 never qualifies.
            if (utilsSdk.getOpenAppCounter() > 0
                && rateEveryXTimes > 0
                && utilsSdk.getOpenAppCounter() % rateEveryXTimes == 0L
            ) {
                utilsSdk.showRatingDialogIfNeeded(activity)
            }
        }
    }
}
