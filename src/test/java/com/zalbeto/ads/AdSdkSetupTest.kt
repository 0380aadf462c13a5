/*
 * Checks what AdSdk.Builder.build applies, using the shared start() fixture, which resets the SDK
 * and builds it on a worker thread. The first test runs a local HTTP server and points the
 * "ipify.base_url" system property at it, so the address lookup hits it. It then reads the SDK's
 * static fields and replays impression and click logs into two recording listeners. The second
 * test rebuilds the SDK several times to see how the builder value, a stored vendor consent string
 * and the UMP status decide consentStatus.
 */
package com.zalbeto.ads

import android.app.Activity
import android.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.sun.net.httpserver.HttpServer
import com.zalbeto.ads.AdsFixture.start
import com.zalbeto.ads.api.AdTypeAndSize
import com.zalbeto.ads.api.LogLevel
import com.zalbeto.ads.api.bidder.BigoBidder
import com.zalbeto.ads.api.bidder.MintegralBidder
import com.zalbeto.ads.interfaces.AdAnalyticsListener
import com.zalbeto.ads.interfaces.ConsentStatus
import com.zalbeto.utils.SdkFixture.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** AdSdk.Builder ... build(application, activity): settings, bidders, consent, geo lookup, analytics. */
@RunWith(RobolectricTestRunner::class)
class AdSdkSetupTest {
    /**
     * Records every analytics callback as one line, so a test can compare the full sequence and
     * its arguments per listener.
     */
    private class Recorder : AdAnalyticsListener {
        val calls = mutableListOf<String>()
        override fun trackAdClick(networkTag: String?, adUnitId: String?, adType: String?, adSize: String?, adRequestId: String?, refreshCount: Int) {
            calls += "click $networkTag $adUnitId $adRequestId $refreshCount"
        }
        override fun trackAdImpression(networkTag: String?, adUnitId: String?, revenue: Double, adType: String?, adSize: String?) {
            calls += "impression $networkTag $adUnitId $revenue $adType $adSize"
        }
        override fun trackEvent(event: String?, action: String?, label: String?, value: Double, vararg params: String?) {
            // params is the flat key and value list the SDK passes, printed as a list.
            calls += "event $action $label $value ${params.toList()}"
        }
    }

    @Test
    fun buildAppliesTheBuilderInitializesBiddersAndAsksConsent() {
        // Port 0 picks a free port, and a backlog of 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = (if (ex.requestURI.query == "format=json") """{"ip":"203.0.113.7"}""" else "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // setProperty returns the earlier value, which finally restores so other tests see the
        // property unchanged.
        val previousBaseUrl = System.setProperty("ipify.base_url", "http://127.0.0.1:${server.address.port}/")
        try {
            // Set before the build, which reads the consent status while it runs.
            UserMessagingPlatform.setConsentStatus(ConsentInformation.ConsentStatus.NOT_REQUIRED)
            val a = Recorder()
            val b = Recorder()
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            start(activity) {
                // setParam with null leaves the key out of the param store, and calling
                // setAdAnalyticsListener twice registers both listeners, as the checks below show.
                setLogLevel(LogLevel.DEBUG).setTestMode(true).setCountryIso("DE").setParam("limit", 7L).setParam("gone", null)
                    .setAdAnalyticsListener(a).setAdAnalyticsListener(b)
            }
            assertTrue(AdSdk.waitForInitialization())
            assertEquals(LogLevel.DEBUG, AdSdk.logger.level)
            assertTrue(AdSdk.testMode)
            assertEquals("DE", AdSdk.countryIso)
            assertEquals(7L, AdSdk.getLongParam("limit"))
            assertFalse(AdSdk.paramStore.map.containsKey("gone"))
            // initializeNetwork of each listed bidder ran by reflection with the params given.
            assertTrue(BigoBidder().isInitialized && MintegralBidder().isInitialized())
            // The UMP stand-in says consent is not required and no vendor string is stored.
            assertEquals(ConsentStatus.PERSONALIZED, AdSdk.consentStatus)
            // The address lookup (ipify on the local server) fills preferredCountry.
            assertTrue(idleUntil(10_000) { AdSdk.preferredCountry == "203.0.113.7" })

            // Every listener gets the events, also after a google impression (no revenue report for it).
            AdSdk.logImpression("google_admob", "u1", 900.0, null, null, 0)
            // Network tags have '_' turned into '-', and the event label is tag_unit. The event
            // keeps revenue 1500.0 while trackAdImpression gets 1.5, and only non-null extras
            // enter the params list. The google impression produces just the event, with
            // refreshCount as its only param.
            AdSdk.logImpression("bigo_sdk", "u2", 1500.0, AdTypeAndSize.BANNER_320X50, "r1", 2)
            // The click event has value 0.0 and omits adRequestId from its params, while
            // trackAdClick still receives r1.
            AdSdk.logClick("bigo_sdk", "u2", AdTypeAndSize.BANNER_320X50, "r1", 2)
            // Both listeners must get the identical sequence, in the same order.
            for (r in listOf(a, b)) {
                assertEquals(listOf(
                    "event Ad logging impression google-admob_u1 900.0 [refreshCount, 0]",
                    "event Ad logging impression bigo-sdk_u2 1500.0 [adType, banner, adSize, 320x50, adRequestId, r1, refreshCount, 2]",
                    "impression bigo-sdk u2 1.5 banner 320x50",
                    "event Ad clicked bigo-sdk_u2 0.0 [adType, banner, adSize, 320x50, refreshCount, 2]",
                    "click bigo-sdk u2 r1 2",
                ).joinToString("\n"), r.calls.joinToString("\n"))
            }
        } finally {
            server.stop(0)
            // Restores the old value, or clears the property when there was none.
            previousBaseUrl?.let { System.setProperty("ipify.base_url", it) } ?: System.clearProperty("ipify.base_url")
        }
    }

    @Test
    fun consentFollowsTheBuilderTheStoredVendorStringAndTheMissingForm() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With no activity, a consent status set on the builder is taken as is.
        start(null) { setConsentStatus(ConsentStatus.NON_PERSONALIZED) }
        assertEquals(ConsentStatus.NON_PERSONALIZED, AdSdk.consentStatus)
        // Without a builder status and without an activity, consent stays UNKNOWN.
        start(null)
        assertEquals(ConsentStatus.UNKNOWN, AdSdk.consentStatus)
        UserMessagingPlatform.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED)
        // With consent obtained, the stored IABTCF vendor consents string decides, and this one
        // yields NON_PERSONALIZED.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("IABTCF_VendorConsents", "0101").commit()
        start(activity)
        assertEquals(ConsentStatus.NON_PERSONALIZED, AdSdk.consentStatus)
        // A form the UMP stand-in can't show gives UNKNOWN, and no wait of CONSENT_WAIT_SECONDS.
        UserMessagingPlatform.setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED)
        val t0 = System.currentTimeMillis()
        start(activity)
        assertEquals(ConsentStatus.UNKNOWN, AdSdk.consentStatus)
        // The build must return well within 10 s, showing it doesn't wait for the form that can't
        // be shown.
        assertTrue(System.currentTimeMillis() - t0 < 10_000)
        // Resets the shared UMP status so later tests don't start from REQUIRED.
        UserMessagingPlatform.setConsentStatus(ConsentInformation.ConsentStatus.UNKNOWN)
    }
}
