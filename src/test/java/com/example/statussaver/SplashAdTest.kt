/*
 * Covers the splash's three endings. With no ad answer delivered, the progress bar runs to 100. A
 * loaded interstitial is shown, logs its paid value and opens MainActivity when dismissed. A
 * failed show opens MainActivity at once. assertOpenedMain is the shared end check: the next
 * started activity is MainActivity and the splash is finishing.
 */
package com.example.statussaver

import android.os.Looper
import com.example.statussaver.view.MainActivity
import com.example.statussaver.view.StartActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The splash: its progress timer, and the start interstitial that loads and is shown, or fails to show. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun assertOpenedMain(start: StartActivity) {
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun barTicksTo100ThenOpensMain() {
        // Created without idling the main looper: the ad answer stays queued, so the timer runs the splash.
        val start = Robolectric.buildActivity(StartActivity::class.java).create().get()
        val until = System.currentTimeMillis() + 20_000
        // Waits without idling, so the start has to come from the timer. peek leaves the intent in
        // place for assertOpenedMain, and idling afterwards applies the queued progress updates.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < until) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100, start.binding.progressBar.progress)
        assertOpenedMain(start)
    }

    @Test
    fun loadedAdIsShownLogsItsPaidEventAndItsDismissalOpensMain() {
        InterstitialAd.fillNextLoad()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val ad = start.interstitialAd
        assertNotNull(ad)
        // While the ad is showing, no activity has been started yet.
        assertNull(shadowOf(app).peekNextStartedActivity())

        ShadowLog.clear()
        // The paid value is in micros, so 2,500,000 is logged as value=2.5.
        ad!!.reportPaidEvent(AdValue.zza(1, "USD", 2_500_000))
        assertTrue(ShadowLog.getLogsForTag("UtilsSdkAnalytics").any { it.msg.contains("value=2.5") })

        ad.dismiss()
        assertOpenedMain(start)
    }

    @Test
    fun failedShowOpensMain() {
        InterstitialAd.fillNextLoad()
        // The ad loads but its show fails, and that alone has to lead to MainActivity.
        InterstitialAd.failNextShow()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertOpenedMain(start)
    }
}
