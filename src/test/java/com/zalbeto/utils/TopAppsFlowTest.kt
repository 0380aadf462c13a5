/*
 * Runs the start flow manager against a listener that records which activity reached the plan page
 * and which one finished. Before each test, startSdk resets the SDK, the ad loader, the known
 * screens and the mode rotation to a first-start state. The flow tests wait with idleUntil because
 * the flow moves between threads and the main looper. The rotation test instead relies on
 * lifecycle callbacks that fire while Robolectric builds each screen. The last test checks that
 * init may come after a start request, and that a destroyed manager stays silent.
 */
package com.zalbeto.utils

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import com.zalbeto.ads.AdSdk
import com.zalbeto.ads.api.AdErrorCode
import com.zalbeto.ads.api.InterstitialAdWrapper
import com.zalbeto.utils.SdkFixture.freshSdk
import com.zalbeto.utils.SdkFixture.idleUntil
import com.zalbeto.utils.topappsflow.AppStartFlowManager
import com.zalbeto.utils.topappsflow.LoadAds
import com.zalbeto.utils.topappsflow.ModeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/** The start flow, the mode rotation on later screens, and the main-screen start. */
@RunWith(RobolectricTestRunner::class)
class TopAppsFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val plans = CopyOnWriteArrayList<Activity>()
    private val finished = CopyOnWriteArrayList<Activity>()
    /**
     * Records each plan-page request and each finish, with the activity the flow handed over.
     */
    private val listener = object : AppStartFlowManager.FlowManagerInterface {
        override fun showPlanPage(activity: Activity) { plans.add(activity) }
        override fun onFinished(activity: Activity) { finished.add(activity) }
    }

    /**
     * A separate class for the main screen, so the flow can tell it apart from the splash and the
     * later screens, which are plain Activity.
     */
    class MainScreen : Activity()

    private fun startSdk(config: Map<String, Any>, opens: Int = 0, freshAdSdk: Boolean = true): UtilsSdk {
        // A load an earlier test left running would close to this test's flow with that test's
        // activity; with nobody listening it ends without scheduling the next one.
        LoadAds.unregisterInterstitialAdsListener()
        /**
         * The loader keeps a static in-flight flag. startSdk waits for it to drop, up to 2 s and
         * twice, pausing 100 ms after each wait, so a leftover load ends before the new flow
         * starts.
         */
        val inFlight = LoadAds::class.java.getDeclaredField("isAdLoadingInFlight").apply { isAccessible = true }
        repeat(2) { idleUntil(2_000) { !inFlight.getBoolean(null) }; Thread.sleep(100) }
        val sdk = freshSdk(app, config, opens)
        // Screens made here are known to the package manager, as the app's own are.
        for (c in listOf(Activity::class.java, MainScreen::class.java)) {
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = c.name; packageName = app.packageName })
        }
        /**
         * The rotation index lives in a singleton, so it is set back to the first mode.
         */
        ModeConfig.getInstance().currentModeIndex = 0
        // The flow builds the ad SDK only once per process: let this flow build it.
        if (freshAdSdk) AdSdk.initialized = false
        return sdk
    }

    @Test
    fun flowBuildsAdSdkAndFinishesWhenNoAdComes() {
        // TimesToShowSubscription 0 skips the plan page; the refresh delta and bidder ids are
        // checked below as parameters the flow hands to the ad SDK.
        val sdk = startSdk(mapOf("TimesToShowSubscription" to "0", "ModeList" to "[not a list", "AdRefreshDelta" to "45",
            "ModeIntervalTimeMilli" to "600000", "LoadAdTimeBeforeIntervalMilli" to "0", "dt_app_id" to "dt-1", "alx_sid" to "alx-2"))
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        val flow = sdk.getTopAppsFlowManager()
        flow.init(listener, sdk, false, app, MainScreen::class.java, Activity::class.java)
        flow.startFlow(splash, "https://play.example/app", "fb-app-id")
        // The flow finishes only after its ad attempt gives up, which takes both looper idles and
        // real time, hence the 20 s poll.
        assertTrue(idleUntil { finished.isNotEmpty() })
        assertEquals(listOf(splash), finished)
        assertTrue(plans.isEmpty())
        // The ad SDK got the bidder parameters from remote config and the caller.
        assertTrue(AdSdk.isInitialized())
        // The remote-config string "45" reaches the ad SDK as the long 45.
        assertEquals(45L, AdSdk.getLongParam("MULTISIZEBIDDINGADLOADER_AD_REFRESH_DELTA"))
        assertEquals("fb-app-id", AdSdk.getStringParam("FACEBOOK_BIDDER_APPID"))
        assertEquals("https://play.example/app", AdSdk.getStringParam("PUBMATIC_BIDDER_APP_PLAY_STORE"))
        assertEquals("dt-1", AdSdk.getStringParam("DT_BIDDER_APPID"))
        assertEquals("alx-2", AdSdk.getStringParam("ALX_BIDDER_SID"))
        // An unreadable ModeList gives the default rotation, which starts with the interstitial.
        assertEquals(ModeConfig.ModeType.INTERSTITIAL, ModeConfig.getInstance().getCurrentMode())

        // Without an interstitial config every load reports a close: no load is left in flight.
        var closes = 0
        LoadAds.registerInterstitialAdListener(object : LoadAds.InterstitialAdsListener {
            override fun onInterstitialLoaded(interstitialAdWrapper: InterstitialAdWrapper?, activity: Activity?) {}
            override fun onInterstitialShown(interstitialAdWrapper: InterstitialAdWrapper?) {}
            override fun onAdClose(activity: Activity?) { closes++ }
            override fun onAdLoadFailed(adErrorCode: AdErrorCode?) {}
        })
        LoadAds.loadFullScreenAd(splash)
        assertTrue(idleUntil { closes == 1 })
        // The second load starts only after the first close and must give its own close.
        LoadAds.loadFullScreenAd(splash)
        assertTrue(idleUntil { closes == 2 })
        // Removed so this listener cannot count closes in later tests.
        LoadAds.unregisterInterstitialAdsListener()
    }

    @Test
    fun flowShowsThePlanPageThenFinishesWhenItCloses() {
        // TimesToShowSubscription 1 allows one plan page, and the number shown is stored under
        // times_subscription_shown.
        val sdk = startSdk(mapOf("TimesToShowSubscription" to "1"))
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        val flow = sdk.getTopAppsFlowManager()
        flow.init(listener, sdk, false, app, MainScreen::class.java, Activity::class.java)
        flow.startFlow(splash, "https://play.example/app", "fb-app-id")
        assertTrue(idleUntil { plans.isNotEmpty() })
        assertEquals(listOf(splash), plans)
        assertEquals(1, sdk.getPrefIntValue("times_subscription_shown", 0))
        // The flow waits at the plan page until it is told the page closed; only then does it
        // finish with the same splash.
        flow.onPlanPageClosed()
        assertTrue(idleUntil { finished.isNotEmpty() })
        assertEquals(listOf(splash), finished)
    }

    @Test
    fun laterScreensRotateModesAndMainAsksForNotificationsAndRating() {
        // No wait between modes; the next interstitial load is due only in ten minutes.
        val sdk = startSdk(mapOf("ModeList" to "[\"subscription\",\"interstitial\"]", "ModeIntervalTimeMilli" to "0",
            "LoadAdTimeBeforeIntervalMilli" to "-600000", "ShowRatingEveryXTimes" to "2"), opens = 4, freshAdSdk = false)
        // opens = 4 seeds four earlier opens for the main-screen rating check; freshAdSdk false
        // keeps the ad SDK built earlier, because startFlow never runs here.
        val flow = sdk.getTopAppsFlowManager()
        flow.init(listener, sdk, false, app, MainScreen::class.java, Activity::class.java)
        // The ad closer asks the package manager through an API-33 overload that Robolectric lacks.
        app.unregisterActivityLifecycleCallbacks(LoadAds.getInterstitialAutoCloserLifecycleCallbacks())
        // With modes active, each screen built below takes the current turn of the rotation.
        flow.setModeActive(true)
        // The short sleep lets some time pass since activation, so the zero interval counts as
        // elapsed.
        Thread.sleep(2)
        // The interval has passed: the next screen shows the plan page and the mode moves on.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(listOf(screen), plans)
        assertEquals(ModeConfig.ModeType.INTERSTITIAL, ModeConfig.getInstance().getCurrentMode())
        // Closing the plan page lets the rotation go on; the sleep again lets the zero interval
        // pass.
        flow.onPlanPageClosed()
        Thread.sleep(2)
        // Next: the interstitial turn (none loaded here), then back to the plan page.
        Robolectric.buildActivity(Activity::class.java).setup()
        // No new plan page comes from this screen. The rotation wraps: subscription at index 0
        // moved to interstitial at 1, and that turn moves back to index 0.
        assertEquals(1, plans.size)
        assertEquals(ModeConfig.ModeType.SUBSCRIPTION, ModeConfig.getInstance().getCurrentMode())

        // Main screen: notifications asked on the first open only; the rating every 2nd open (4th here).
        flow.setModeActive(false)
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        AppStartFlowManager.mainActivityStarted(main, sdk)
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        // The latest dialog is the rating prompt opened by the main-screen start.
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // A second main start in the same process finds first_open already false, so it requests
        // no permission.
        val again = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        AppStartFlowManager.mainActivityStarted(again, sdk)
        assertNull(shadowOf(again).lastRequestedPermission)
        assertFalse(sdk.getPrefBooleanValue("first_open", true))
    }

    @Test
    fun flowPastTheInitWaitStartsOnceInitRunsAndALoadFailingAfterDestroyIsQuiet() {
        val sdk = startSdk(mapOf("TimesToShowSubscription" to "0"))
        // A process where init has not run yet.
        UtilsSdk.TopAppsFlowManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val flow = sdk.getTopAppsFlowManager()
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The late start runs on its own thread, and the join gives it up to 300 ms, so init is
        // called after the start was asked for.
        val late = Thread { flow.startFlowOnTimeout(splash, "https://play.example/app", "fb-app-id") }
        // An exception on that thread is dropped instead of reaching the default handler.
        late.setUncaughtExceptionHandler { _, _ -> }
        late.start()
        late.join(300)
        // An init that comes after a pending start must still carry the flow through to the finish
        // with the splash.
        flow.init(listener, sdk, false, app, MainScreen::class.java, Activity::class.java)
        assertTrue(idleUntil { finished.isNotEmpty() })
        assertEquals(listOf(splash), finished)

        // The splash is gone when its interstitial load fails: nobody is left to tell.
        val gone = AppStartFlowManager(listener, splash, sdk, false, app, "https://play.example/app", "fb-app-id")
        gone.destroy()
        // The manager is destroyed before the failure arrives, so the finished list must stay at
        // its one earlier entry.
        gone.onAdLoadFailed(null)
        assertEquals(1, finished.size)
    }
}
