/*
 * Drives bidding interstitials end to end under Robolectric: the first test loads through
 * AdPreLoader's per-class cache, shows the taken ad and checks that a cached ad expires on the
 * preloader's own looper. The second test registers InterstitialAutoCloserLifecycleCallbacks on
 * the Application and checks it finishes a tracked ad activity only while it has not been touched.
 * It then checks that DummyInterstitialActivity forwards startActivity and getSystemService to the
 * Application. Fill is switched on through the static InterstitialAdLoader.testFillPrice, which
 * the @After method clears so no test inherits another's fill.
 */
package com.zalbeto.ads

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import com.zalbeto.ads.AdsFixture.bidding
import com.zalbeto.ads.AdsFixture.start
import com.zalbeto.ads.api.AdErrorCode
import com.zalbeto.ads.api.InterstitialAdWrapper
import com.zalbeto.ads.api.InterstitialAutoCloserLifecycleCallbacks
import com.zalbeto.ads.api.views.dummyactivities.DummyInterstitialActivity
import com.zalbeto.ads.interfaces.AdEvents
import com.zalbeto.ads.loaders.AdPreLoader
import com.zalbeto.utils.SdkFixture.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import sg.bigo.ads.api.InterstitialAdLoader
import java.time.Duration

/**
 * An empty activity that the second test registers in the package manager with a task affinity of
 * its own; the closer tracks it, while a plain Activity leaves hasActivity false.
 */
class AdShowActivity : Activity()

/** Host part: Robolectric 4.18 lacks getActivityInfo(ComponentName, ComponentInfoFlags), which AdSdk uses on API 33+. */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ActivityInfoFlagsShadow : ShadowApplicationPackageManager() {
    /**
     * Converts the flags object's Long value with toInt, which keeps only its low 32 bits, and
     * delegates to the int overload that the shadowed package manager already answers from its
     * registered activities.
     */
    @Implementation(minSdk = 33)
    protected fun getActivityInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ActivityInfo =
        getActivityInfo(component, flags.value.toInt())
}

/** Bidding interstitials through AdPreLoader, the dummy activity and the auto-closer of ad activities. */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdsTest {
    /**
     * One Bigo bidder with adType 4, which BiddersTest's mapping treats as an interstitial, and a
     * 1000 ms timeout; each load builds its request from this string through bidding().
     */
    private val config = """{"timeout":1000,"bidders":[{"classname":"BigoBidder","adType":4,"adUnitId":"bigo-int"}]}"""

    /**
     * Records each callback as a string in arrival order, so a test can assert the full sequence,
     * and keeps the last loaded wrapper so the same instance can be compared and shown.
     */
    private class Events : AdEvents {
        val seen = mutableListOf<String>()
        var wrapper: InterstitialAdWrapper? = null
        override fun onInterstitialLoaded(interstitialAdWrapper: InterstitialAdWrapper?) { wrapper = interstitialAdWrapper; seen += "loaded" }
        override fun onInterstitialFailed(interstitialAdWrapper: InterstitialAdWrapper?, errorCode: AdErrorCode?) { seen += "failed $errorCode" }
        override fun onInterstitialShown(interstitialAdWrapper: InterstitialAdWrapper?) { seen += "shown" }
        override fun onInterstitialDismissed(interstitialAdWrapper: InterstitialAdWrapper?) { seen += "dismissed" }
    }

    /**
     * testFillPrice is static and outlives the test, so it is reset to null, which makes the
     * loader answer NETWORK_NO_FILL.
     */
    @After
    fun noFill() {
        InterstitialAdLoader.testFillPrice = null
    }

    @Test
    fun preLoaderCachesTheBiddingInterstitialUntilTakenOrExpired() {
        start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val none = Events()
        // The class passed last is the cache key: Int, Long and Short each get their own slot, so
        // the three loads here never see each other's ad.
        AdPreLoader.loadAndAddInterstitialAd(activity, bidding(config), none, Int::class.java)
        assertTrue(idleUntil(10_000) { none.seen.isNotEmpty() })
        // With no fill price set, the only callback is a single failure; no loaded, shown or
        // dismissed event follows it.
        assertEquals(listOf("failed NETWORK_NO_FILL"), none.seen)

        InterstitialAdLoader.testFillPrice = 2.0
        val events = Events()
        AdPreLoader.loadAndAddInterstitialAd(activity, bidding(config), events, Long::class.java)
        assertTrue(idleUntil(10_000) { events.wrapper != null })
        // A successful load both stores the ad under the Long key and hands the same wrapper to
        // the listener, which must still report isValid.
        assertTrue(AdPreLoader.hasAd(Long::class.java) && events.wrapper!!.isValid)
        val again = Events() // a cached ad answers at once
        AdPreLoader.loadAndAddInterstitialAd(activity, bidding(config), again, Long::class.java)
        // The second listener gets the cached wrapper itself rather than a newly loaded one.
        assertSame(events.wrapper, again.wrapper)
        assertSame(events.wrapper, AdPreLoader.getAndRemove(Long::class.java)!!.interstitialAdWrapper)
        // getAndRemove empties the slot, so the next load under this key would have to bid again.
        assertFalse(AdPreLoader.hasAd(Long::class.java))
        // An ad taken out of the cache can still be shown; the original listener then receives
        // shown and dismissed, making three events after loaded.
        events.wrapper!!.show()
        assertTrue(idleUntil(5_000) { events.seen.size == 3 })
        assertEquals(listOf("loaded", "shown", "dismissed"), events.seen)

        // An ad left in the cache is dropped once its expiry (59 minutes for Bigo) has passed.
        val cached = Events()
        AdPreLoader.loadAndAddInterstitialAd(activity, bidding(config), cached, Short::class.java)
        assertTrue(idleUntil(10_000) { cached.wrapper != null })
        // The expiry is timed on AdPreLoader's private static handler, so the test reads it by
        // reflection and advances that handler's looper, not the main looper.
        val handler = AdPreLoader::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(null) as Handler
        // 58 minutes is short of the 59 minute expiry, so the ad stays; two more minutes bring the
        // clock to 60, past the expiry, and the slot is empty.
        shadowOf(handler.looper).idleFor(Duration.ofMinutes(58))
        assertTrue(AdPreLoader.hasAd(Short::class.java))
        shadowOf(handler.looper).idleFor(Duration.ofMinutes(2))
        assertFalse(AdPreLoader.hasAd(Short::class.java))
    }

    @Test
    @Config(shadows = [ActivityInfoFlagsShadow::class])
    fun autoCloserFinishesOnlyTheUntouchedAdActivityAndTheDummyLaunchesThroughTheApp() {
        val app = RuntimeEnvironment.getApplication()
        start()
        // Registers AdShowActivity with an explicit task affinity before building it; the shadow
        // above supplies the API 33+ lookup of this entry.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = AdShowActivity::class.java.name; packageName = app.packageName; taskAffinity = "com.zalbeto.ads"
        })
        // Registered on the Application, the closer sees every activity created from here on.
        val closer = InterstitialAutoCloserLifecycleCallbacks()
        app.registerActivityLifecycleCallbacks(closer)
        Robolectric.buildActivity(Activity::class.java).setup()
        assertFalse(closer.hasActivity())
        val ad = Robolectric.buildActivity(AdShowActivity::class.java).setup().get()
        // finishAdActivity returns true for an untouched tracked activity; the main looper is
        // drained before isFinishing is checked.
        assertTrue(closer.finishAdActivity())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ad.isFinishing)

        val touched = Robolectric.buildActivity(AdShowActivity::class.java).setup().get()
        val now = SystemClock.uptimeMillis()
        // An ACTION_DOWN sent through the window callback counts as a touch, after which
        // finishAdActivity returns false and leaves the activity running.
        touched.window.callback.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertFalse(closer.finishAdActivity())
        assertFalse(touched.isFinishing)
        // Unregistered so the closer does not act on activities built later in this test.
        app.unregisterActivityLifecycleCallbacks(closer)

        // Built directly on the Application rather than launched, so its startActivity goes
        // through the Application; Android requires FLAG_ACTIVITY_NEW_TASK for a start from a
        // non-activity context, and the check below confirms it is set.
        val dummy = DummyInterstitialActivity(app)
        dummy.startActivity(Intent(app, AdShowActivity::class.java))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AdShowActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The dummy's window manager is the very object the Application returns for
        // WINDOW_SERVICE.
        assertSame(app.getSystemService(Activity.WINDOW_SERVICE), dummy.windowManager)
    }
}
