/*
 * Checks the app-open ad manager's cycle under Robolectric. A manager is loaded with a filled ad,
 * a MainActivity is set up, and an ON_START event is sent straight to the manager to trigger
 * showing. A shown ad is recognised by its full-screen content callback being set, and a reload by
 * the manager holding a different ad. The interstitial helper's static state outlives a test, so
 * the third test resets it first.
 */
package com.example.statussaver

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.openad.ActionCallback
import app.openad.ActivityHelper
import app.openad.AppOpenAdManager
import com.example.statussaver.data.MyApplication
import com.example.statussaver.view.MainActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app-open ad: loaded at start, shown when the app comes to the foreground, reloaded after dismissal. */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Runs everything queued on the main looper, where load and dismissal results are delivered in
     * these tests.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun loadedManager(): AppOpenAdManager {
        // Arranged before loadAd so that this request gets an ad, which idling then delivers.
        AppOpenAd.fillNextLoad()
        val manager = AppOpenAdManager(app)
        manager.loadAd()
        idle()
        return manager
    }

    /**
     * Calls the observer method directly instead of moving the real process lifecycle.
     */
    private fun foreground(manager: AppOpenAdManager) =
        manager.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)

    @Test
    fun showsOnForegroundAndReloadsAfterDismissal() {
        val manager = loadedManager()
        val ad = manager.appOpenAd
        assertNotNull(ad)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        foreground(manager)
        assertNotNull(ad!!.fullScreenContentCallback)

        // The next load is filled before dismissal, so the reload it starts yields a new ad
        // object.
        AppOpenAd.fillNextLoad()
        ad.dismiss()
        idle()
        assertNotNull(manager.appOpenAd)
        assertNotSame(ad, manager.appOpenAd)
    }

    @Test
    fun failedShowDropsTheAdAndLoadsAnother() {
        val manager = loadedManager()
        val ad = manager.appOpenAd!!
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        foreground(manager)
        // Filled before the second foreground, so the reload after the refused show yields a
        // different ad.
        AppOpenAd.fillNextLoad()
        foreground(manager) // the stand-in refuses to show an ad twice
        idle()
        assertNotSame(ad, manager.appOpenAd)
    }

    @Test
    fun notShownWhileAnInterstitialShows() {
        val manager = loadedManager()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Cleared so that an interstitial left by another test is not reused.
        ActivityHelper.interstitialAd = null
        InterstitialAd.fillNextLoad()
        ActivityHelper.prepare(main)
        idle()
        val interstitial = ActivityHelper.interstitialAd!!
        var closed = false
        ActivityHelper.show(main, object : ActionCallback {
            override fun onAdClosed() { closed = true }
            override fun onAdSkipped() {}
        })
        // While the interstitial shows, the skip flag is set and a foreground event leaves the
        // app-open ad unshown, its callback still null.
        assertTrue(ActivityHelper.skipAppOpenAd)
        foreground(manager)
        assertNull(manager.appOpenAd!!.fullScreenContentCallback)

        // Dismissal calls onAdClosed and clears the flag, after which the next foreground shows
        // the app-open ad.
        interstitial.dismiss()
        assertTrue(closed)
        assertFalse(ActivityHelper.skipAppOpenAd)
        foreground(manager)
        assertNotNull(manager.appOpenAd!!.fullScreenContentCallback)
    }
}
