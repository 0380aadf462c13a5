/*
 * Shared setup for the ads tests. start() returns AdSdk and the two bidders' static flags to
 * uninitialized, builds the SDK with fixed bidder parameters plus the test's own builder calls,
 * and blocks until the build thread ends. bidding() parses a JSON bidding config. SilentBidder and
 * NoCodeFailBidder are named by class name in those configs: one never answers, the other bids and
 * then fails its load.
 */
package com.zalbeto.ads

import android.app.Activity
import com.zalbeto.ads.api.JSONBidding
import com.zalbeto.ads.api.bidder.BigoBidder
import com.zalbeto.ads.api.bidder.MintegralBidder
import com.zalbeto.ads.api.bidder.SimpleBidder
import com.zalbeto.ads.api.models.JSONBidder
import com.zalbeto.ads.interfaces.AdEvents
import com.zalbeto.utils.SdkFixture.idleUntil
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** Shared by the ads tests: a fresh AdSdk per test (only the first build applies). */
object AdsFixture {
    /** Builds the SDK off the main thread (its consent wait needs the main looper) and idles until done. */
    fun start(activity: Activity? = null, setup: AdSdk.Builder.() -> Unit = {}) {
        // Clearing initialized lets this build apply again; listeners and params are emptied so
        // nothing from an earlier build remains.
        AdSdk.initialized = false
        AdSdk.analytics.listeners.clear()
        AdSdk.paramStore.map.clear()
        for (cls in listOf(BigoBidder::class.java, MintegralBidder::class.java)) {
            (cls.getDeclaredField("networkInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        }
        var error: Throwable? = null
        // Fixed defaults come before setup, so the country is IL unless the test's setup sets
        // another.
        val builder = AdSdk.Builder().setParam("BIGO_BIDDER_APPID", "bigo-app")
            .setParam("MINTEGRAL_BIDDER_APP_ID", "mb-app").setParam("MINTEGRAL_BIDDER_APP_KEY", "mb-key")
            .setParam("POSTBIDDER_PRICE_TO_BEAT_MAX", 30.0)
            .setParam("POSTBIDDER_PRICE_TO_BEAT_10_CENT_INTERVALS_PARAM_KEY", 10.0)
            .setCountryIso("IL").apply(setup)
        // The throwable is kept and rethrown on the test thread, so a failed build fails the test
        // instead of ending silently in the worker.
        val t = thread { try { builder.build(RuntimeEnvironment.getApplication(), activity) } catch (e: Throwable) { error = e } }
        // Idles the main looper for up to 40 s; check() fails with the message if the build thread
        // is still alive.
        check(idleUntil(40_000) { !t.isAlive }) { "AdSdk build still blocked" }
        error?.let { throw it }
    }

    /**
     * Unknown JSON properties are ignored, so configs may carry fields that JSONBidding doesn't
     * declare.
     */
    fun bidding(json: String): JSONBidding = ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(json, JSONBidding::class.java)
}

/** A configured bidder (by class name) that never answers its bid request. */
class SilentBidder : SimpleBidder {
    /**
     * Returns false and never calls the listener, so an auction waits on it until its timeout.
     */
    override fun getBid(context: android.content.Context?, jsonBidder: JSONBidder?, bidListener: BidResponseListener2?,
                        bidFloor: Long, requestId: String?, refreshCount: Int) = false
    override fun initialize() {}
    override fun isInitialized() = true
    override fun loadAd(adEvents: AdEvents?, numberOfNetworks: Int) {}
    override fun getNetworkName() = "silent"
    override fun destroy() {}
}

/** A configured bidder that bids 9 at once and whose native load then fails with no error code. */
class NoCodeFailBidder : SimpleBidder by SilentBidder() {
    /**
     * Reports a 9.0 bid to the listener synchronously before returning false; the other members
     * delegate to a SilentBidder.
     */
    override fun getBid(context: android.content.Context?, jsonBidder: JSONBidder?, bidListener: BidResponseListener2?,
                        bidFloor: Long, requestId: String?, refreshCount: Int) = false.also { bidListener!!.onBidSuccess(9.0) }
    /**
     * Fails the native load with a null error, a case the auction must survive by trying the next
     * bidder.
     */
    override fun loadAd(adEvents: AdEvents?, numberOfNetworks: Int) = adEvents!!.onNativeAdFailed(null)
}
