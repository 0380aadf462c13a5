/*
 * Sets up an ad SDK once per process and keeps all of its state in companion fields. The first
 * construction, made through Builder.build, copies the builder settings into that state, settles
 * consent and posts a country lookup to the main thread. It then initializes each bidder class by
 * reflection, sets initialized and releases initLatch; later constructions change nothing.
 * Companion methods work on that state: log filters by the configured level, logImpression and
 * logClick send events to the analytics listeners, the get*Param methods read stored params, and
 * destroy tears down cached bidders. runOnMainThread needs a prior construction, because
 * mainHandler is set only there.
 */
package com.zalbeto.ads

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.util.Log
import android.preference.PreferenceManager
import com.zalbeto.ads.api.AdTypeAndSize
import com.zalbeto.ads.api.Constants
import com.zalbeto.ads.api.LogLevel
import com.zalbeto.ads.api.bidder.AlxBidder
import com.zalbeto.ads.api.bidder.AmazonA9Bidder
import com.zalbeto.ads.api.bidder.BidMachineBidder
import com.zalbeto.ads.api.bidder.BigoBidder
import com.zalbeto.ads.api.bidder.CriteoBidder
import com.zalbeto.ads.api.bidder.DTBidder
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
import com.zalbeto.ads.interfaces.CacheManager
import com.zalbeto.ads.interfaces.ConsentStatus
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import app.ipify.IpLookup
import app.ipify.IpSnapshot
import app.ipify.IpVersion
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The constructor is private and stores nothing in the instance; each value is copied into
 * companion fields, so every instance shares the same state.
 */
class AdSdk private constructor(builder: Builder, application: Application, activity: Activity?) {
    /**
     * Posted from init and run later on the main thread, where it subscribes with observeForever
     * to the IP lookup results; this class never removes the observer. The sdk argument is not
     * stored.
     */
    private class Initializer(sdk: AdSdk, private val application: Application) : Runnable {
        override fun run() {
            IpLookup.init(application, IpVersion.UniversalIP).liveData.observeForever { applyCountry(it) }
        }

        companion object {
            @JvmStatic
            private fun applyCountry(geoDetails: IpSnapshot) {
                preferredCountry = geoDetails.currentIp
                if (StringChecks.isEmpty(preferredCountry)) preferredCountry = geoDetails.previousIp
            }
        }
    }

    /**
     * Collects settings for the first construction. Unset fields keep the defaults below, WARN
     * logging and no test mode. Listeners go into a set, so adding an equal listener twice
     * registers it once.
     */
    class Builder {
        internal val params: MutableMap<String, Any?> = HashMap()
        internal val adAnalyticsListeners: MutableSet<AdAnalyticsListener> = HashSet()
        internal var cacheManager: CacheManager? = null
        internal var consentStatus: ConsentStatus? = null
        internal var countryIso: String? = null
        internal var logLevel = LogLevel.WARN
        internal var testMode = false

        /**
         * Passing an activity lets init show the consent prompt when no consent status was set.
         * build(application) without a status leaves consent UNKNOWN.
         */
        @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
        fun build(application: Application, activity: Activity?): AdSdk {
            return AdSdk(this, application, activity)
        }

        @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
        fun build(application: Application): AdSdk {
            return AdSdk(this, application, null)
        }

        fun setAdAnalyticsListener(adAnalyticsListener: AdAnalyticsListener): Builder = apply {
            adAnalyticsListeners.add(adAnalyticsListener)
        }

        fun setCacheManager(cacheManager: CacheManager?): Builder = apply {
            this.cacheManager = cacheManager
        }

        fun setConsentStatus(consentStatus: ConsentStatus?): Builder = apply {
            this.consentStatus = consentStatus
        }

        fun setCountryIso(countryIso: String?): Builder = apply {
            this.countryIso = countryIso
        }

        fun setLogLevel(logLevel: LogLevel): Builder = apply {
            this.logLevel = logLevel
        }

        /**
         * A later call with the same key replaces the value. Null values are kept here but dropped
         * when init copies params into paramStore.
         */
        fun setParam(key: String, value: Any?): Builder = apply {
            params[key] = value
        }

        fun setTestMode(testMode: Boolean): Builder = apply {
            this.testMode = testMode
        }
    }

    fun interface ConsentListener {
        fun onDone(consentStatus: ConsentStatus)
    }

    companion object {
        const val AD_REQUEST_ID_PARAM: String = "adRequestId"

        const val AD_SIZE_PARAM: String = "adSize"

        const val AD_TYPE_PARAM: String = "adType"

        const val REFRESH_COUNT_PARAM: String = "refreshCount"

        /**
         * Upper bound, in seconds, on how long the first construction blocks while waiting for the
         * consent result.
         */
        const val CONSENT_WAIT_SECONDS: Long = 30

        @JvmField
        val SDK_NETWORK_NAME_SUFFIX: String = "SDK"

        /**
         * A missing key gives false, and a stored value of another type makes the cast throw
         * ClassCastException. The other get*Param methods follow the same pattern, with 0.0, 0L or
         * null as the default.
         */
        @JvmStatic
        fun getBooleanParam(key: String): Boolean {
            val value = paramStore.map[key] as Boolean?
            return value ?: false
        }

        @JvmStatic
        fun log(logLevel: LogLevel, tag: Class<*>, throwable: Throwable) {
            log(logLevel, tag.simpleName, null, throwable)
        }

        @JvmStatic
        fun log(logLevel: LogLevel, tag: Class<*>, message: String?) {
            log(logLevel, tag.simpleName, message, null)
        }

        @JvmStatic
        fun log(logLevel: LogLevel, tag: String?, message: String?) {
            log(logLevel, tag, message, null)
        }

        /**
         * Logs only when the configured level's ordinal is at least logLevel's, so the order in
         * which LogLevel is declared decides which levels pass. A null tag becomes "AdSdk" and a
         * null message becomes an empty string. Any level other than the four handled here goes to
         * Log.v.
         */
        @JvmStatic
        fun log(logLevel: LogLevel, tag: String?, message: String?, throwable: Throwable?) {
            if (logger.level.ordinal >= logLevel.ordinal) {
                when (logLevel) {
                    LogLevel.DEBUG -> Log.d(tag ?: "AdSdk", message ?: "", throwable)
                    LogLevel.INFO -> Log.i(tag ?: "AdSdk", message ?: "", throwable)
                    LogLevel.WARN -> Log.w(tag ?: "AdSdk", message ?: "", throwable)
                    LogLevel.ERROR -> Log.e(tag ?: "AdSdk", message ?: "", throwable)
                    else -> Log.v(tag ?: "AdSdk", message ?: "", throwable)
                }
            }
        }

        /**
         * Does nothing without listeners. Extras are flat key/value pairs: adType and adSize when
         * a size is given, adRequestId when it is non-empty, then refreshCount. So numRefresh 2
         * with no size or id gives ["refreshCount", "2"]. Every listener gets the event.
         * trackAdImpression is skipped when networkName is null or its lowercase form starts with
         * "google", and otherwise receives adPrice divided by 1000, so 2.5 becomes 0.0025.
         */
        @JvmStatic
        fun logImpression(
            networkName: String?,
            adUnitId: String?,
            adPrice: Double,
            adSize: AdTypeAndSize?,
            adRequestId: String?,
            numRefresh: Int,
        ) {
            if (!analytics.listeners.isEmpty()) {
                val extras = ArrayList<String?>()
                if (adSize != null) {
                    extras.add(AD_TYPE_PARAM)
                    extras.add(adSize.type)
                    extras.add(AD_SIZE_PARAM)
                    extras.add(adSize.size)
                }
                if (!adRequestId.isNullOrEmpty()) {
                    extras.add(AD_REQUEST_ID_PARAM)
                    extras.add(adRequestId)
                }
                extras.add(REFRESH_COUNT_PARAM)
                extras.add(numRefresh.toString())
                val adType = adSize?.type
                val adSizeTyped = adSize?.size
                for (analyticsListener in analytics.listeners) {
                    analyticsListener.trackEvent(
                        Constants.AD,
                        "Ad logging impression", AdAnalytics.normalizeTag(networkName) + '_' + adUnitId, adPrice,
                        *extras.toTypedArray<String?>() as Array<out String>,
                    )
                    if (networkName != null && !networkName.lowercase().startsWith("google")) {
                        analyticsListener.trackAdImpression(
                            AdAnalytics.normalizeTag(networkName), adUnitId, adPrice / 1000.0, adType, adSizeTyped,
                        )
                    } else {
                        continue
                    }
                }
            }
        }

        @JvmStatic
        fun logClick(networkName: String?, adUnitId: String?, adSize: AdTypeAndSize?, adRequestId: String?, numRefresh: Int) {
            if (!analytics.listeners.isEmpty()) {
                val adType = adSize?.type
                val adSizeTyped = adSize?.size
                for (analyticsListener in analytics.listeners) {
                    if (adSize != null) {
                        analyticsListener.trackEvent(
                            Constants.AD, "Ad clicked", AdAnalytics.normalizeTag(networkName) + '_' + adUnitId, 0.0,
                            "adType", adSize.type, "adSize", adSize.size, "refreshCount", numRefresh.toString(),
                        )
                    } else {
                        analyticsListener.trackEvent(
                            Constants.AD, "Ad clicked", AdAnalytics.normalizeTag(networkName) + '_' + adUnitId, 0.0,
                            "refreshCount", numRefresh.toString(),
                        )
                    }
                    analyticsListener.trackAdClick(
                        AdAnalytics.normalizeTag(networkName), adUnitId, adType, adSizeTyped, adRequestId, numRefresh,
                    )
                }
            }
        }

        @JvmStatic
        fun logEvent(category: String?, event: String?, label: String?) {
            analytics.dispatchEvent(category, event, label, 0.0)
        }

        @JvmStatic
        fun sizeFromCode(code: Int): AdTypeAndSize? {
            return when (code) {
                250 -> AdTypeAndSize.BANNER_300X250
                50 -> AdTypeAndSize.BANNER_320X50
                else -> null
            }
        }

        @JvmStatic
        fun getDoubleParam(key: String): Double {
            val value = paramStore.map[key] as Double?
            return value ?: 0.0
        }

        @JvmStatic
        fun getLongParam(key: String): Long {
            val value = paramStore.map[key] as Long?
            return value ?: 0L
        }

        @JvmStatic
        fun getStringParam(key: String): String? {
            return paramStore.map.get(key) as String?
        }

        @JvmStatic
        fun destroy() {
            analytics.listeners.clear()
            for (value in AppBidder.cachedResults.values) {
                if (value != null) {
                    val appBidderResult = value.first
                    if (appBidderResult != null) {
                        val bidder = appBidderResult.bidder
                        if (bidder != null) {
                            bidder.destroy()
                        }
                    }
                }
            }
            AppBidder.cachedResults.clear()
        }

        @JvmStatic
        fun isInitialized(): Boolean {
            return initialized
        }

        @JvmStatic
        fun isInterstitialActivity(activity: Activity): Boolean {
            var activityInfo: ActivityInfo? = null
            try {
                activityInfo = if (android.os.Build.VERSION.SDK_INT >= 33) {
                    activity.application.packageManager.getActivityInfo(activity.componentName, PackageManager.ComponentInfoFlags.of(0))
                } else {
                    activity.application.packageManager.getActivityInfo(activity.componentName, 0)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                log(LogLevel.DEBUG, AdSdk::class.java, e)
            }
            return activityInfo != null && (StringChecks.areEqual(activityInfo.taskAffinity, "com.zalbeto.ads") ||
                StringChecks.areEqual(activityInfo.name, "com.facebook.ads.AudienceNetworkActivity"))
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            mainHandler!!.post(runnable)
        }

        @JvmStatic
        fun setCountryIso(countryIso: String?) {
            this.countryIso = countryIso
        }

        @JvmStatic
        fun waitForInitialization(): Boolean {
            try {
                initLatch.await(10, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
            }
            return isInitialized()
        }

        @JvmField
        val analytics: AdAnalytics = AdAnalytics()

        /**
         * A CacheManager with only its default members, replaced in init when the builder supplies
         * a non-null one.
         */
        @JvmField
        var cacheManager: CacheManager? = object : CacheManager {}

        /**
         * Written by init, or later by the consent listener if the result arrives after the wait
         * has timed out.
         */
        @JvmField
        var consentStatus: ConsentStatus? = ConsentStatus.UNKNOWN

        @JvmField
        var countryIso: String? = null

        @JvmField
        var testMode: Boolean = false

        @JvmField
        val logger: LogConfig = LogConfig()

        /**
         * Filled once from the builder's non-null params and read by the get*Param methods.
         */
        @JvmField
        val paramStore: HashMapHolder<String, Any> = HashMapHolder()

        @JvmField
        var application: Application? = null

        @JvmField
        var activity: Activity? = null

        /**
         * Counted down at the end of the first construction and never reset.
         */
        @JvmField
        val initLatch = CountDownLatch(1)

        @JvmField
        var mainHandler: Handler? = null

        /**
         * Written by the observer that Initializer registers on the main thread; it stays null
         * until the first lookup result arrives.
         */
        @JvmField
        var preferredCountry: String? = null

        /**
         * Volatile, so the unlocked check in init and isInitialized see the value set by the
         * initializing thread.
         */
        @Volatile
        @JvmField
        var initialized = false
    }

    init {
        // Double-checked locking: the unlocked check skips the lock once setup is done, and the
        // check inside the lock lets only one construction run setup when several race.
        if (!initialized) {
            synchronized(AdSdk::class.java) {
                if (!initialized) {
                    Companion.application = application
                    Companion.activity = activity
                    // Must come before the runOnMainThread call below, which dereferences
                    // mainHandler.
                    mainHandler = Handler(application.mainLooper)
                    // Set before the first log call, so that message is already filtered by the
                    // builder's level.
                    logger.level = builder.logLevel
                    log(LogLevel.INFO, AdSdk::class.java, "LogLevel: " + builder.logLevel.name)
                    if (CollectionValidator.isNotEmpty(builder.adAnalyticsListeners)) {
                        for (adAnalyticsListener in builder.adAnalyticsListeners) {
                            analytics.listeners.add(adAnalyticsListener)
                        }
                    }
                    // Only posts the task. The lookup starts when the main thread runs it, so
                    // preferredCountry can still be null when init returns.
                    runOnMainThread(Initializer(this, application))
                    // A status given to the builder wins. Otherwise the prompt is shown when an
                    // activity exists, and without an activity the status is UNKNOWN.
                    val givenStatus = builder.consentStatus
                    if (givenStatus != null) {
                        consentStatus = givenStatus
                    } else if (activity != null) {
                        val countDownLatch = CountDownLatch(1)
                        showConsentIfNeeded(
                            activity,
                            ConsentListener { status ->
                                consentStatus = status
                                countDownLatch.countDown()
                            },
                            false,
                        )
                        try {
                            // Blocks the constructing thread until the consent listener counts
                            // down, at most CONSENT_WAIT_SECONDS; a later result still sets
                            // consentStatus. An exception from the wait is swallowed.
                            countDownLatch.await(CONSENT_WAIT_SECONDS, TimeUnit.SECONDS)
                        } catch (e: Exception) {
                        }
                    } else {
                        consentStatus = ConsentStatus.UNKNOWN
                    }
                    log(LogLevel.DEBUG, AdSdk::class.java, "ConsentState: $consentStatus")
                    countryIso = builder.countryIso
                    testMode = builder.testMode
                    val givenCacheManager = builder.cacheManager
                    if (givenCacheManager != null) {
                        cacheManager = givenCacheManager
                    }
                    val params = builder.params
                    if (params.isNotEmpty()) {
                        for ((key, value) in params) {
                            // Null values are skipped but still logged.
                            if (value != null) {
                                paramStore.map[key] = value
                            }
                            log(LogLevel.DEBUG, AdSdk::class.java, "setParam $key : $value")
                        }
                    }
                    // Each class is called by reflection through a static initializeNetwork method
                    // with a null receiver. A failure from one class is logged at ERROR and the
                    // loop moves on to the next.
                    val arrayList = ArrayList<Class<*>>()
                    arrayList.add(PubNativeBidder::class.java)
                    arrayList.add(BidMachineBidder::class.java)
                    arrayList.add(AmazonA9Bidder::class.java)
                    arrayList.add(CriteoBidder::class.java)
                    arrayList.add(FacebookBidder::class.java)
                    arrayList.add(GooglePostBidder::class.java)
                    arrayList.add(PangleBidder::class.java)
                    arrayList.add(MintegralBidder::class.java)
                    arrayList.add(PubMaticBidder::class.java)
                    arrayList.add(BigoBidder::class.java)
                    arrayList.add(InMobiBidder::class.java)
                    arrayList.add(RenlaRixBidder::class.java)
                    arrayList.add(SmaatoBidder::class.java)
                    arrayList.add(DTBidder::class.java)
                    arrayList.add(AlxBidder::class.java)
                    log(LogLevel.DEBUG, AdSdk::class.java, "AdSdk initialize starts")
                    val currentTimeMillis = System.currentTimeMillis()
                    if (CollectionValidator.isNotEmpty(arrayList)) {
                        for (cls in arrayList) {
                            try {
                                log(LogLevel.DEBUG, AdSdk::class.java, "Initializing bidder: " + cls.simpleName)
                                ReflectUtils.invokeMethod(null, cls, "initializeNetwork", null, null)
                            } catch (t: Throwable) {
                                log(LogLevel.ERROR, AdSdk::class.java, t)
                            }
                        }
                    }
                    log(
                        LogLevel.DEBUG,
                        AdSdk::class.java,
                        "AdSdk initialized in: " + (System.currentTimeMillis() - currentTimeMillis) + " seconds",
                    )
                    // initialized is set before the latch opens, so waitForInitialization returns
                    // true once it is released.
                    initialized = true
                    initLatch.countDown()
                }
            }
        }
    }

    /**
     * A callback with enable false reports UNKNOWN. Otherwise the IAB TCF vendor consents string
     * is read from default shared preferences, and a read error leaves it null. The status is
     * NON_PERSONALIZED when StringChecks.matchesAt(vendorConsents, 0) holds, PERSONALIZED when the
     * string is empty, and UNKNOWN otherwise. listener.onDone runs in every case.
     */
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    fun showConsentIfNeeded(activity: Activity, listener: ConsentListener, reSync: Boolean) {
        ConsentUpdater.update(
            activity,
            object : ConsentCallback {
                override fun onConsentResult(enable: Boolean) {
                    var status = ConsentStatus.UNKNOWN
                    if (enable) {
                        var vendorConsents: String? = null
                        try {
                            vendorConsents = PreferenceManager.getDefaultSharedPreferences(activity)
                                .getString("IABTCF_VendorConsents", null)
                        } catch (e: Exception) {
                        }
                        if (StringChecks.matchesAt(vendorConsents, 0)) {
                            log(LogLevel.DEBUG, "TCF2Manager", "TCF2 consent status NON_PERSONALIZED")
                            status = ConsentStatus.NON_PERSONALIZED
                        } else if (StringChecks.isEmpty(vendorConsents)) {
                            log(LogLevel.DEBUG, "TCF2Manager", "TCF2 consent status PERSONALIZED")
                            status = ConsentStatus.PERSONALIZED
                        } else {
                            log(LogLevel.DEBUG, "TCF2Manager", "TCF2 consent status UNKNOWN")
                            status = ConsentStatus.UNKNOWN
                        }
                    }
                    listener.onDone(status)
                }
            },
            reSync,
        )
    }
}
