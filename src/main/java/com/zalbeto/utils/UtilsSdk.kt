/*
 * Sets up process-wide helpers once (crash reporting, analytics, preferences, remote config, a
 * parser and, when a key is given, AppsFlyer) and exposes them through thin forwarding methods on
 * UtilsSdk. All state sits in the companion object, so every UtilsSdk instance shares it, and the
 * Builder of the first constructed instance decides the setup. Remote config completion reaches
 * onDone and is passed on to listeners queued by registerForRemoteConfigIsDone, both under one
 * lock. TopAppsFlowManager is a separate singleton whose init must run after a UtilsSdk exists,
 * because it reads the shared remote config. Its startFlow task waits on a latch for that init
 * before building the start flow.
 */
package com.zalbeto.utils

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.appsflyer.AppsFlyerLib
import com.zalbeto.ads.api.InterstitialAutoCloserLifecycleCallbacks
import com.zalbeto.utils.dialogs.RatingDialog
import com.zalbeto.utils.receiver.InstallReferrerClientImpl
import com.zalbeto.utils.tasks.Task
import com.zalbeto.utils.topappsflow.ActivityLifeCycle
import com.zalbeto.utils.topappsflow.AppStartFlowManager
import com.zalbeto.utils.topappsflow.LoadAds
import com.zalbeto.utils.topappsflow.ModeConfig
import com.fasterxml.jackson.core.type.TypeReference

import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class UtilsSdk(builder: Builder) :
    RemoteConfig.RemoteConfigDoneListener {

    /**
     * Shared by every UtilsSdk instance. The lateinit fields are assigned only by the first
     * constructor run, so any method that reads them before then throws
     * UninitializedPropertyAccessException.
     */
    companion object {

        private lateinit var application: Application
        private lateinit var remoteConfig: RemoteConfig
        private lateinit var parser: Parser
        private lateinit var prefsUtils: PrefsUtils
        private lateinit var analytics: Analytics
        /**
         * Created eagerly, unlike the other helpers, so isNetworkAvailable does not depend on the
         * constructor having run.
         */
        private var sysUtils: SysUtils = SysUtils()
        /**
         * Listeners waiting for remote config. This list and isRemoteConfigDone are read and
         * written only while holding remoteConfigDoneListenersLock.
         */
        private var remoteConfigDoneListeners: ArrayList<RemoteConfig.RemoteConfigDoneListener> = ArrayList()
        private val remoteConfigDoneListenersLock = Any()
        private var isRemoteConfigDone = false
        private var initialized = false
        private var testMode = false
        /**
         * Number of earlier launches read from open_counter at setup: 0 on the first run, then 1,
         * 2 and so on.
         */
        private var openAppCounter = 0
    }

    /**
     * Collects setup options, but only the Builder passed to the first constructed UtilsSdk takes
     * effect; the init guard ignores later ones.
     */
    class Builder(internal var application: Application) {
        internal var defaults: Map<String, Any> = mapOf()
        internal var testMode = false
        /**
         * When left null, AppsFlyer is neither initialized nor started.
         */
        internal var appsFlyerKey: String? = null

        fun build(): UtilsSdk {
            return UtilsSdk(this)
        }

        fun setDefaults(defaults: Map<String, Any>): Builder {
            this.defaults = defaults
            return this
        }

        fun setTestMode(testMode: Boolean): Builder {
            this.testMode = testMode
            return this
        }

        fun setAppsFlyerKey(appsFlyerKey: String): Builder {
            this.appsFlyerKey = appsFlyerKey
            return this
        }
    }

    /**
     * Process-wide singleton obtained through getInstance. init stores the flow's inputs and
     * releases initLatch, and startFlow waits on that latch.
     */
    class TopAppsFlowManager private constructor() {
        internal lateinit var utilsSdk: UtilsSdk
        internal var isPremium: Boolean = false
        internal lateinit var application: Application
        internal lateinit var listener: AppStartFlowManager.FlowManagerInterface
        internal var startFlowManager: AppStartFlowManager? = null
        private var modeConfig = ModeConfig.getInstance()
        /**
         * Counted down once by init. Further countDown calls leave it at zero, so after the first
         * init every wait returns at once.
         */
        private val initLatch = CountDownLatch(1)

        /**
         * Blocks the calling thread for up to timeOutMillis, 20 seconds by default, and picks a
         * callback by whether init released the latch in time.
         */
        private fun waitForInit(
            timeOutMillis: Long = 20000,
            onInitDone: () -> Unit,
            onTimeout: () -> Unit
        ) {
            if (initLatch.await(timeOutMillis, TimeUnit.MILLISECONDS)) {
                onInitDone()
            } else {
                onTimeout()
            }

        }

        fun setModeActive(isActive: Boolean) {
            modeConfig.isModeActive = isActive
        }

        /**
         * Sets the mode flag back to active, then forwards to the current start flow; before
         * startFlow has built one, only the flag changes.
         */
        fun onPlanPageClosed() {
            modeConfig.isModeActive = true
            startFlowManager?.onPlanPageClosed()
        }

        fun destroyStartFLow() {
            startFlowManager?.destroy()
        }

        /**
         * Needs a constructed UtilsSdk, since modeConfig.init reads the companion's remoteConfig.
         * Each call registers two more lifecycle callbacks, so calling it again adds duplicates.
         */
        fun init(
            listener: AppStartFlowManager.FlowManagerInterface,
            utilsSdk: UtilsSdk,
            isPremium: Boolean,
            application: Application,
            mainActivityClass: Class<*>,
            appLogicActivityClass: Class<*>
        ) {
            this.application = application
            this.listener = listener
            this.utilsSdk = utilsSdk
            this.isPremium = isPremium
            this.modeConfig.init(remoteConfig = remoteConfig)
            // Released right after the fields are set and before the callbacks and LoadAds are set
            // up, so a waiting startFlow may resume while those steps are still running.
            initLatch.countDown()

            // The same auto-closer instance is both registered for activity lifecycle events and
            // handed to LoadAds.
            val interstitialAutoCloserLifecycleCallbacks =
                InterstitialAutoCloserLifecycleCallbacks()
            application.registerActivityLifecycleCallbacks(interstitialAutoCloserLifecycleCallbacks)

            application.registerActivityLifecycleCallbacks(
                ActivityLifeCycle(
                    this.isPremium,
                    this.listener,
                    mainActivityClass,
                    appLogicActivityClass,
                    utilsSdk
                )
            )

            LoadAds.init(
                this.isPremium,
                this.utilsSdk,
                interstitialAutoCloserLifecycleCallbacks
            )

        }

        fun startFlow(
            splashActivity: Activity,
            storeAppUrl: String,
            facebookAppId: String
        ) {
            object : Task() {
                override fun doTask() {
                    // Captures the outer manager, because this inside the anonymous Task refers to
                    // the task.
                    val manager = this@TopAppsFlowManager
                    // On timeout the flow still starts once init has run, but with isPremium false
                    // instead of the premium flag, and the timeout is reported to Crashlytics.
                    waitForInit(
                        onInitDone = { manager.startFlowOnInit(splashActivity, storeAppUrl, facebookAppId) },
                        onTimeout = { manager.startFlowOnTimeout(splashActivity, storeAppUrl, facebookAppId) }
                    )
                }
            }.execute()
        }

        /**
         * Replaces any earlier start flow reference without calling destroy on it, and passes the
         * premium flag stored by init.
         */
        fun startFlowOnInit(splashActivity: Activity, storeAppUrl: String, facebookAppId: String) {
            startFlowManager = AppStartFlowManager(
                listener = listener,
                activity = splashActivity,
                utilsSdk = utilsSdk,
                isPremium = isPremium,
                application = application,
                storeAppUrl = storeAppUrl,
                facebookAppId = facebookAppId
            )

            startFlowManager?.start()
        }

        fun startFlowOnTimeout(splashActivity: Activity, storeAppUrl: String, facebookAppId: String) {
            // The listener, SDK and application below are set by init, so the flow starts once
            // init has run.
            initLatch.await()
            startFlowManager = AppStartFlowManager(
                listener = listener,
                activity = splashActivity,
                utilsSdk = utilsSdk,
                isPremium = false,
                application = application,
                storeAppUrl = storeAppUrl,
                facebookAppId = facebookAppId
            )
            startFlowManager?.start()

            Crashlytics.remoteLog(Throwable("TopAppsFlowManager sdk; startFlow TimedOut"))
        }

        companion object {
            private var instance: TopAppsFlowManager? = null

            /**
             * Double-checked creation: the unlocked read skips locking once the instance exists,
             * and the second check inside synchronized keeps two racing threads from building two
             * managers.
             */
            fun getInstance(): TopAppsFlowManager {
                return instance ?: synchronized(this) {
                    instance ?: TopAppsFlowManager().also {
                        instance = it
                    }
                }
            }
        }
    }


    /**
     * Setup runs once per process. The outer check skips the lock after setup, and the inner check
     * under the class lock stops a second thread from repeating it. initialized is set last, so a
     * thread that takes the lock sees false until every field is assigned.
     */
    init {
        if (!initialized) {
            synchronized(UtilsSdk::class.java) {
                if (!initialized) {
                    application = builder.application
                    Crashlytics.init(application)
                    analytics = Analytics(application)
                    prefsUtils = PrefsUtils(application)
                    // Passes this instance as the done listener, so the first constructed UtilsSdk
                    // receives completion in onDone and relays it to the shared list.
                    remoteConfig =
                        RemoteConfig(application, builder.defaults, this)
                    parser = Parser()
                    testMode = builder.testMode
                    builder.appsFlyerKey?.let {
                        AppsFlyerLib.getInstance().init(it, null, application)
                        // AppsFlyerLib.enableTCFDataCollection(true) needs AppsFlyer 6.14+; the served 6.12.2 lacks it.
                        AppsFlyerLib.getInstance().start(application)
                    }

                    // Reads the prior count and stores it plus one: with 3 stored, openAppCounter
                    // becomes 3 and 4 is saved. This relies on prefsUtils having been assigned
                    // above.
                    openAppCounter = getPrefIntValue("open_counter", 0)
                    setPrefIntValue("open_counter", openAppCounter + 1)

                    InstallReferrerClientImpl.getReferrerFromInstallReferrerClient(application)
                    initialized = true
                }
            }
        }
    }

    /**
     * Marks the config as done and calls every queued listener on the thread that called onDone,
     * still holding the lock. The list is not cleared, so a second onDone call would notify the
     * same listeners again.
     */
    override fun onDone() {
        synchronized(remoteConfigDoneListenersLock) {
            isRemoteConfigDone = true
            for (remoteConfigDoneListener in remoteConfigDoneListeners) {
                remoteConfigDoneListener.onDone()
            }
        }
    }

    /**
     * Returns the same singleton whichever UtilsSdk instance asks.
     */
    fun getTopAppsFlowManager(): TopAppsFlowManager {
        return TopAppsFlowManager.getInstance()
    }

    fun getOpenAppCounter(): Int {
        return openAppCounter
    }

    /** Insert here all the other apps methods you want to be exposed from the sdk */
    val isTestMode: Boolean
        get() = testMode

    /**
     * These remote config getters forward to the shared instance built at setup and throw if no
     * UtilsSdk has been constructed yet.
     */
    fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    fun getString(key: String): String? {
        return remoteConfig.getString(key)
    }

    fun <T> parse(content: String?, valueTypeRef: TypeReference<T>): T? {
        return parser.parse(content, valueTypeRef)
    }

    fun registerForRemoteConfigIsDone(remoteConfigDoneListener: RemoteConfig.RemoteConfigDoneListener) {
        // When the config is already done, the listener runs right away on the caller's thread.
        // Otherwise it is queued until onDone. The check holds the lock onDone holds, so a
        // listener is never queued after onDone has gone through the list.
        synchronized(remoteConfigDoneListenersLock) {
            if (isRemoteConfigDone) {
                remoteConfigDoneListener.onDone()
            } else {
                remoteConfigDoneListeners.add(remoteConfigDoneListener)
            }
        }
    }

    fun isNetworkAvailable(activity: Activity): Boolean {
        return sysUtils.isNetworkAvailable(activity)
    }

    /**
     * Preference accessors forward to the shared PrefsUtils, passing the caller's default through
     * unchanged.
     */
    fun getPrefStringValue(key: String, defValue: String): String? {
        return prefsUtils.getStringValue(key, defValue)
    }

    fun setPrefStringValue(key: String, value: String) {
        prefsUtils.setStringValue(key, value)
    }

    fun getPrefStringSetValue(key: String, defValue: Set<String>): Set<String>? {
        return prefsUtils.getStringSetValue(key, defValue)
    }

    fun setPrefStringSetValue(key: String, value: Set<String>) {
        prefsUtils.setStringSetValue(key, value)
    }

    fun getPrefIntValue(key: String, defValue: Int): Int {
        return prefsUtils.getIntValue(key, defValue)
    }

    fun setPrefIntValue(key: String, value: Int) {
        prefsUtils.setIntValue(key, value)
    }

    fun getPrefLongValue(key: String, defValue: Long): Long {
        return prefsUtils.getLongValue(key, defValue)
    }

    fun setPrefLongValue(key: String, value: Long) {
        prefsUtils.setLongValue(key, value)
    }

    fun getPrefBooleanValue(key: String, defValue: Boolean): Boolean {
        return prefsUtils.getBooleanValue(key, defValue)
    }

    fun setPrefBooleanValue(key: String, value: Boolean) {
        prefsUtils.setBooleanValue(key, value)
    }

    fun getPrefFloatValue(key: String, defValue: Float): Float {
        return prefsUtils.getFloatValue(key, defValue)
    }

    fun setPrefFloatValue(key: String, value: Float) {
        prefsUtils.setFloatValue(key, value)
    }

    fun trackView(view: String?, source: String?) {
        analytics.trackView(view, source)
    }

    fun trackEvent(
        category: String,
        action: String,
        label: String?,
        value: Double,
        vararg extras: String?
    ) {
        analytics.trackEvent(category, action, label, value, *extras)
    }

    fun trackPurchase(
        action: String?,
        sku: String?,
        type: String?,
        price: Double,
        priceCurrencyCode: String?,
        source: String?
    ) {
        analytics.trackPurchase(action, sku, type, price, priceCurrencyCode, source)
    }


    fun getUserCountry(context: Context): String? {
        return LocaleUtils.getUserCountry(context)
    }

    fun getSelectedLocale(context: Context): Locale {
        return LocaleUtils.getLocale(context)
    }

    fun getSystemLocale(): Locale {
        return LocaleUtils.getSystemLocale()
    }

    fun showLanguageSelectDialog(fragmentActivity: FragmentActivity) {
        LocaleUtils.showSelectLanguageDialog(fragmentActivity)
    }

    fun showRatingDialogIfNeeded(activity: Activity) {
        RatingDialog.showRatingDialogIfNeeded(
            activity, prefsUtils, analytics
        )
    }

    fun reportAdImpression(
        providerTag: String?,
        adUnitId: String?,
        value: Double,
        type: String?,
        size: String?
    ) {
        analytics.reportAdImpression(
            providerTag, adUnitId, value, type,
            size
        )
    }

    /**
     * Wraps the runnable in a Task and hands it to execute; where and when it runs is up to Task.
     */
    fun runTask(runnable: Runnable) {
        object : Task() {
            override fun doTask() {
                runnable.run()
            }
        }.execute()
    }

    /**
     * @param runnable what to run
     * @param delayInMillis - time to wait until run
     */
    fun scheduleTask(runnable: Runnable, delayInMillis: Int) {
        // Uses the same wrapping as runTask, but hands the task to schedule with the delay in
        // milliseconds as given.
        object : Task() {
            override fun doTask() {
                runnable.run()
            }
        }.schedule(delayInMillis)
    }

    /**
     * The group comes from AbTest, which is given the application saved at setup.
     */
    fun getGroupDimension(): Int {
        return AbTest.getGroupDimension(application)
    }

    fun remoteLog(throwable: Throwable?) {
        Crashlytics.remoteLog(throwable)
    }


    /**
     * Drops listeners still waiting but leaves isRemoteConfigDone as it is, so once completion has
     * happened, new registrations still run at once.
     */
    fun destroy() {
        synchronized(
            remoteConfigDoneListenersLock
        ) { remoteConfigDoneListeners.clear() }
    }

}
