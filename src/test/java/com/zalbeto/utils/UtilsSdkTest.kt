/*
 * Builds the SDK through freshSdk and checks what it serves after start: remote-config values from
 * the given defaults once done is reported, the crash handler, the open counter, analytics event
 * names, background tasks and the A/B group. The second test clears the static done flag and turns
 * off Firebase's options-found flag, so the SDK starts as it would without options. The finally
 * block turns the options flag back on, so later tests see options again.
 */
package com.zalbeto.utils

import android.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.zalbeto.utils.SdkFixture.freshSdk
import com.zalbeto.utils.SdkFixture.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class UtilsSdkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun builtSdkServesConfigCountsOpensTracksAndRunsTasks() {
        // storedOpens 4 seeds open_counter. The string defaults are read back through the typed
        // getters as a long, a boolean and a string.
        val sdk = freshSdk(app, mapOf("AdRefreshDelta" to "45", "StopOnFirstPostBidderResult" to "true", "Title" to "hi"), storedOpens = 4)
        // Remote config: the given defaults, and done is reported.
        var done = false
        sdk.registerForRemoteConfigIsDone(object : RemoteConfig.RemoteConfigDoneListener { override fun onDone() { done = true } })
        // Done is reported through the looper, so it is polled.
        assertTrue(idleUntil { done })
        assertEquals(45L, sdk.getLong("AdRefreshDelta"))
        assertTrue(sdk.getBoolean("StopOnFirstPostBidderResult"))
        assertEquals("hi", sdk.getString("Title"))
        // Crashes go through the SDK's handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is Crashlytics.CallAppUncaughtExceptionHandler)
        // App opens: this start sees the 4 stored before it and stores 5.
        assertEquals(4, sdk.getOpenAppCounter())
        assertEquals(5, sdk.getPrefIntValue("open_counter", 0))

        sdk.trackEvent("Cat", "Act", "label", 1.5, "k", "v")
        sdk.trackView("Main", "test")
        sdk.trackPurchase("buy", "sku1", "subs", 2.0, "USD", "test")
        sdk.reportAdImpression("google", "unit", 0.01, "interstitial", "full")
        // Each event is named and handed on (logged as it goes to AppsFlyer).
        val events = ShadowLog.getLogsForTag("UtilsSdkAnalytics").map { it.msg.substringBefore(' ') }
        // A custom event is named category_action, Cat_Act here, while views, purchases and ad
        // impressions take fixed af_ names.
        assertEquals(listOf("Cat_Act", "af_content_view", "af_purchase", "af_ad_view"), events)

        // Tasks run off the calling thread, a scheduled one after its delay.
        val ran = CopyOnWriteArrayList<Thread>()
        val start = System.currentTimeMillis()
        sdk.runTask { ran.add(Thread.currentThread()) }
        var delayedAt = 0L
        sdk.scheduleTask({ delayedAt = System.currentTimeMillis() }, 200)
        assertTrue(idleUntil { ran.size == 1 && delayedAt != 0L })
        // The task ran on a thread other than the test thread.
        assertNotSame(Thread.currentThread(), ran[0])
        // At least 200 ms passed between scheduling and the delayed run.
        assertTrue(delayedAt - start >= 200)

        // The A/B group is one of 12 and is kept.
        val group = sdk.getGroupDimension()
        assertTrue(group in 0..11)
        // The group is kept in the default shared preferences under AB_TEST_USER_ID.
        assertEquals(group, PreferenceManager.getDefaultSharedPreferences(app).getInt("AB_TEST_USER_ID", -1))
    }

    @Test
    fun withoutFirebaseOptionsDoneIsReportedAndDefaultsOfAnyTypeAreServed() {
        // A fresh process on a build without google-services options.
        UtilsSdk::class.java.getDeclaredField("isRemoteConfigDone").apply { isAccessible = true }.setBoolean(null, false)
        // The done flag is static, which is why it was cleared before options are switched off.
        FirebaseApp.setOptionsFound(false)
        try {
            val sdk = freshSdk(app, mapOf("Flag" to true, "Count" to 7, "Title" to "hi"))
            var done = false
            sdk.registerForRemoteConfigIsDone(object : RemoteConfig.RemoteConfigDoneListener { override fun onDone() { done = true } })
            // Without options, done is reported at once inside the register call, with no looper
            // idle.
            assertTrue(done)
            assertTrue(sdk.getBoolean("Flag"))
            assertEquals(7L, sdk.getLong("Count"))
            // A boolean default is read back as the string "true", and the Int default 7 as the
            // long 7.
            assertEquals("true", sdk.getString("Flag"))
            assertEquals("hi", sdk.getString("Title"))
        } finally {
            FirebaseApp.setOptionsFound(true)
        }
    }
}
