/*
 * Checks each network bidder in turn: network init with its parameters, then for each ad type a
 * bid without fill that must fail once and a bid with fill that must report the expected price
 * once, then loadAd handing over a banner, an interstitial wrapper or a native view. Fill is
 * switched per network through static test fields or local fixtures, and the fill lambda resets it
 * after each type. Bids run on worker threads while the helpers pump the main looper, and every
 * helper returns a thread-safe list that callbacks can still append to after it returns. Special
 * cases cover consent, the Application context, lost auctions, an old API level, a local OpenRTB
 * server and the post-bid round with its unit timeout.
 */
package com.zalbeto.ads.api.bidder

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.widget.ImageView
import android.os.Looper
import android.view.View
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.smaato.sdk.banner.ad.BannerAdSize
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.sdk.InMobiSdk
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import com.sun.net.httpserver.HttpServer
import com.zalbeto.ads.AdSdk
import com.zalbeto.ads.AppBidder
import com.zalbeto.ads.PostBidResponseHandler
import com.zalbeto.ads.PostBidRequestTask
import com.zalbeto.ads.api.JSONBidding
import com.zalbeto.ResourceIds
import com.zalbeto.ads.BidResponseListener2
import com.zalbeto.ads.api.AdErrorCode
import com.zalbeto.ads.api.InterstitialAdWrapper
import com.zalbeto.ads.api.models.JSONBidder
import com.zalbeto.ads.api.models.JSONPostBidder
import com.zalbeto.ads.interfaces.AdEvents
import org.json.JSONObject
import com.zalbeto.utils.SdkFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import com.smaato.sdk.banner.widget.BannerView as SmaatoBanner

/** Each bidder: init with its params, a bid per ad type (no fill, then the stand-in's price, each answered once), and the loaded ad. */
@RunWith(RobolectricTestRunner::class)
class BiddersTest {
    /**
     * Read anew on each access, so it always names the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Set per ad type by bidsAndLoads; googlePostBidder's fill lambda reads it to choose which ad
     * class to fill.
     */
    private var type = 0

    @Before
    fun sdk() {
        AdSdk.application = app
        // mainHandler is static and survives between tests, so a handler is created only when none
        // exists yet; countryIso is cleared each time.
        if (AdSdk.mainHandler == null) AdSdk.mainHandler = Handler(Looper.getMainLooper())
        AdSdk.countryIso = null
    }

    private fun idleUntil(done: () -> Boolean) {
        SdkFixture.idleUntil(10_000, done)
        // After the condition holds, the main looper is drained once more so callbacks already
        // posted to it run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun init(params: Map<String, Any>, network: () -> Unit, bidder: Bidder) {
        // Parameters must be in paramStore before the network init runs, because the init is
        // started right after.
        AdSdk.paramStore.map.putAll(params)
        // The network init runs on its own thread so a blocking init cannot stall the main looper
        // that idleUntil keeps pumping.
        val t = thread { network() }
        idleUntil { !t.isAlive }
        idleUntil { bidder.isInitialized }
        assertTrue(bidder.javaClass.simpleName, bidder.isInitialized)
    }

    /** What reached the listener: prices, or "fail". */
    private fun bid(b: SimpleBidder, type: Int, unit: String, floor: Double? = null, ctx: Context? = null): List<Any> {
        // Several callback threads may append at once, so a copy-on-write list is used.
        val got = CopyOnWriteArrayList<Any>()
        val l = object : BidResponseListener2 {
            override fun onBidSuccess(price: Double) { got.add(price) }
            override fun onBidFailure(errorMessage: String?) { got.add("fail") }
        }
        val jb = JSONBidder().apply { adType = type; adUnitId = unit }
        val activity = ctx ?: activity
        // A Throwable from the bidder is recorded as its string, so the assertion shows it instead
        // of the thread dying silently.
        val t = thread {
            try { if (floor != null) b.getBidWithFloor(activity, jb, l, 3000, "req", floor, 0, type)
            else b.getBid(activity, jb, l, 3000, "req", 0) } catch (e: Throwable) { got.add(e.toString()) }
        }
        idleUntil { got.isNotEmpty() && !t.isAlive }
        // After the first answer, twenty rounds of looper idle and a 2 ms sleep give any second
        // answer time to arrive, so a duplicate fails the equality checks that expect exactly one
        // entry.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(2) }
        return got
    }

    /** What reached AdEvents: a banner view, an interstitial wrapper or a native view. */
    private fun load(b: Bidder): List<Pair<String, Any?>> {
        val got = CopyOnWriteArrayList<Pair<String, Any?>>()
        b.loadAd(object : AdEvents {
            override fun onBannerAdLoaded(view: View?, doNotAdjustAdViewHeight: Boolean) { got.add("banner" to view) }
            override fun onBannerAdFailed(adView: View?, errorCode: AdErrorCode?) { got.add("fail" to errorCode) }
            override fun onInterstitialLoaded(w: InterstitialAdWrapper?) { got.add("interstitial" to w) }
            override fun onInterstitialShown(w: InterstitialAdWrapper?) { got.add("shown" to w) }
            override fun onInterstitialFailed(w: InterstitialAdWrapper?, errorCode: AdErrorCode?) {
                got.add("fail" to errorCode)
                // Also runs AdEvents' default for a failed interstitial, which the PubMatic test
                // relies on to destroy the wrapper.
                super.onInterstitialFailed(w, errorCode)
            }
            override fun onNativeAdLoaded(view: View?, doNotAdjustAdViewHeight: Boolean) { got.add("native" to view) }
            override fun onNativeAdFailed(errorCode: AdErrorCode?) { got.add("fail" to errorCode) }
        }, 1)
        idleUntil { got.isNotEmpty() }
        return got
    }

    /** Bids type 4 with the Application as context, loads, shows: what the show reported. */
    private fun showFromApplicationContext(b: SimpleBidder, unit: String): String {
        // The bid uses the Application as its context, while AdSdk.activity supplies the activity
        // needed for showing.
        AdSdk.activity = activity
        assertEquals(1, bid(b, 4, unit, ctx = app).size)
        val events = load(b)
        (events[0].second as InterstitialAdWrapper).show()
        // The first event is the loaded wrapper, so waiting for a second one waits for the show's
        // own report, which is returned.
        idleUntil { events.size > 1 }
        return events.last().first
    }

    /** For each type: no fill fails once; with [fill] set the price arrives once and loadAd hands over the ad. */
    private fun bidsAndLoads(
        make: () -> SimpleBidder, types: IntArray, fill: (Boolean) -> Unit, price: Double,
        unit: String = "123", floor: Double? = null,
    ): Map<Int, Any?> {
        val ads = HashMap<Int, Any?>()
        for (t in types) {
            type = t
            // make() is called here only to name the bidder in failure messages; each bid below
            // uses a fresh instance.
            val name = "${make().javaClass.simpleName} type $type"
            fill(false)
            assertEquals(name, listOf("fail"), bid(make(), type, unit, floor))
            fill(true)
            val b = make()
            assertEquals(name, listOf<Any>(price), bid(b, type, unit, floor))
            // When loadAd reports nothing, the pair "none" to null makes the kind check fail with
            // a readable value.
            val (kind, ad) = load(b).firstOrNull() ?: ("none" to null)
            // Types 1 and 2 must yield a banner, 4 an interstitial and any other type a native
            // view.
            val want = when (type) { 1, 2 -> "banner"; 4 -> "interstitial"; else -> "native" }
            assertEquals(name, want, kind)
            assertTrue(name, if (type == 4) ad is InterstitialAdWrapper else ad is View)
            ads[t] = ad
            // Fill is turned off again so the next type starts with a no-fill bid.
            fill(false)
        }
        return ads
    }

    @Test
    fun bidMachine() {
        init(mapOf(BidMachineBidder.APP_ID_PARAM_KEY to "bm1"), { BidMachineBidder.initializeNetwork() }, BidMachineBidder())
        bidsAndLoads({ BidMachineBidder() }, intArrayOf(0, 1, 2, 4), { io.bidmachine.AdRequest.testFillPrice = if (it) 1.5 else null }, 1.5)
    }

    @Test
    fun bigo() {
        init(mapOf(BigoBidder.APP_ID_PARAM_KEY to "bg1"), { BigoBidder.initializeNetwork() }, BigoBidder())
        bidsAndLoads({ BigoBidder() }, intArrayOf(0, 1, 2, 4), {
            val p = if (it) 1.25 else null
            sg.bigo.ads.api.NativeAdLoader.testFillPrice = p
            sg.bigo.ads.api.BannerAdLoader.testFillPrice = p
            sg.bigo.ads.api.InterstitialAdLoader.testFillPrice = p
        }, 1.25)
        // A type 3 bid answers a single failure.
        assertEquals(listOf("fail"), bid(BigoBidder(), 3, "123"))
    }

    @Test
    fun dt() {
        init(mapOf(DTBidder.APP_ID_PARAM_KEY to "dt1"), { DTBidder().initialize() }, DTBidder())
        bidsAndLoads({ DTBidder() }, intArrayOf(1, 2, 4), {
            // The SDK price 0.002 is reported as 2.0, so DTBidder's price is 1000 times the SDK's.
            com.fyber.fairbid.ads.Interstitial.testFillPrice = if (it) 0.002 else null
            com.fyber.fairbid.ads.banner.BannerView.testFillPrice = if (it) 0.002 else null
        }, 2.0)
        // A type 0 bid answers a single failure.
        assertEquals(listOf("fail"), bid(DTBidder(), 0, "123"))
    }

    @Test
    fun inMobi() {
        // Consent required but not yet given: GDPR applies, but no consent is available.
        ReflectionHelpers.getStaticField<AtomicBoolean>(InMobiBidder::class.java, "networkInitialized").set(false)
        UserMessagingPlatform.setConsentStatus(2) // REQUIRED
        try {
            init(mapOf(InMobiBidder.APP_ID_PARAM_KEY to "im1"), { InMobiBidder.initializeNetwork() }, InMobiBidder())
        } finally {
            // Reset in finally so a failing init cannot leave REQUIRED in place for later tests.
            UserMessagingPlatform.setConsentStatus(0) // UNKNOWN
        }
        // The consent sent to InMobi marks GDPR as applying with "1" and no consent available.
        assertEquals("1", InMobiSdk.lastConsent.getString("gdpr"))
        assertFalse(InMobiSdk.lastConsent.getBoolean("gdpr_consent_available"))
        bidsAndLoads({ InMobiBidder() }, intArrayOf(0, 1, 2, 4), {
            val p = if (it) 0.75 else null
            com.inmobi.ads.InMobiNative.testFillPrice = p
            com.inmobi.ads.InMobiBanner.testFillPrice = p
            com.inmobi.ads.InMobiInterstitial.testFillPrice = p
        }, 0.75)
    }

    @Test
    fun mintegral() {
        init(mapOf(MintegralBidder.APP_ID_PARAM_KEY to "mi1", MintegralBidder.APP_KEY_PARAM_KEY to "mk1"), { MintegralBidder.initializeNetwork() }, MintegralBidder())
        // Mintegral takes its bid price as a string, which is reported as 1.1.
        val fill = { on: Boolean -> com.mbridge.msdk.mbbid.out.BidManager.testBidPrice = if (on) "1.1" else null }
        bidsAndLoads({ MintegralBidder() }, intArrayOf(0, 1, 2, 3, 4), fill, 1.1, "p1_u1")
        // The post-bidder's inner bidder bids with a 0.5 floor and must still report the 1.1 price
        // for types 1 and 4.
        bidsAndLoads({ MintegralPostBidder().getBidder() }, intArrayOf(1, 4), fill, 1.1, "p1_u1", floor = 0.5)
        // The native icon view shows the campaign's icon (the main image is left empty).
        val png = File.createTempFile("icon", ".png").apply { deleteOnExit() }
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        MBBidNativeHandler.testCampaigns = listOf(Campaign().apply { iconUrl = png.path; appName = "A"; appDesc = "D"; adCall = "Go" })
        fill(true)
        val b = MintegralBidder()
        assertEquals(listOf<Any>(1.1), bid(b, 0, "p1_u1"))
        val icon = (load(b).single().second as View).findViewById<ImageView>(ResourceIds.id.native_ad_icon_image)!!
        // The icon drawable is set asynchronously, so the test waits for it before asserting.
        idleUntil { icon.drawable != null }
        assertNotNull(icon.drawable)
        MBBidNativeHandler.testCampaigns = null
    }

    @Test
    fun renlaRix() {
        val fill = AtomicBoolean(false)
        val requests = CopyOnWriteArrayList<JSONObject>()
        // Port 0 lets the system pick a free port, read back below to build the endpoint.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val req = JSONObject(ex.requestBody.readBytes().decodeToString()).also { requests.add(it) }
            val tag = req.getJSONArray("imp").getJSONObject(0).getString("tagid")
            // The tagid named "empty" yields an empty signaldata string; any other tag yields
            // "sig-" plus the tag.
            val sig = if (tag == "empty") "" else "sig-$tag"
            // Without fill the body is "{}", which the bidder must turn into a failure; with fill
            // one seat bids 1.4.
            val out = (if (fill.get()) """{"seatbid":[{"bid":[{"price":1.4,"ext":{"signaldata":"$sig"}}]}]}""" else "{}").toByteArray()
            // The content length is the exact byte count of the body, written once and then
            // closed.
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        server.start()
        try {
            init(mapOf(RenlaRixBidder.SSP_PARTNER_ID_PARAM_KEY to "ssp1",
                RenlaRixBidder.ENDPOINT_PARAM_KEY to "http://127.0.0.1:${server.address.port}/rtb?ssp="),
                { RenlaRixBidder.initializeNetwork() }, RenlaRixBidder())
            bidsAndLoads({ RenlaRixBidder() }, intArrayOf(1, 2, 4), { fill.set(it) }, 1.4)
            // The post-bidder variant is checked for type 1 only, with a 0.5 floor.
            bidsAndLoads({ RenlaRixPostBidder().getBidder() }, intArrayOf(1), { fill.set(it) }, 1.4, floor = 0.5)
            // OpenRTB at/tmax are sent at the request's top level; the post-bid floor goes in imp.bidfloor.
            val last = requests.last()
            assertEquals(OpenRTBJsonObjects.AT_VALUE, last.getInt("at"))
            assertEquals(OpenRTBJsonObjects.TMAX_VALUE, last.getInt("tmax"))
            assertEquals(0.5, last.getJSONArray("imp").getJSONObject(0).getDouble("bidfloor"), 0.0)
            // A won interstitial whose creative is not filled fails its load.
            fill.set(true)
            val empty = RenlaRixBidder()
            // The win still reports 1.4, because the price is read from the response while the
            // creative is not.
            assertEquals(listOf<Any>(1.4), bid(empty, 4, "empty"))
            assertEquals("fail", load(empty).firstOrNull()?.first)
        } finally {
            // Stops the server with no grace period, even when an assertion above failed.
            server.stop(0)
        }
    }

    @Test
    fun pangle() {
        init(mapOf(PangleBidder.APP_ID_PARAM_KEY to "pg1"), { PangleBidder.initializeNetwork() }, PangleBidder())
        bidsAndLoads({ PangleBidder() }, intArrayOf(0, 1, 2, 3, 4), {
            val p = if (it) 0.9 else null
            com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd.testFillPrice = p
            com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd.testFillPrice = p
            com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd.testFillPrice = p
        }, 0.9)
        // An interstitial bid from the Application context must still reach the shown callback.
        PAGInterstitialAd.testFillPrice = 0.9
        assertEquals("shown", showFromApplicationContext(PangleBidder(), "123"))
        PAGInterstitialAd.testFillPrice = null
        // After a no fill the SDK hands over an ad whose extra info lacks "price": a failure, not a throw.
        val b = PangleBidder()
        // The SDK load listener is a private field, read by reflection so the test can call it
        // directly.
        val field = PangleBidder::class.java.getDeclaredField("interstitialAdLoadListener").apply { isAccessible = true }
        val answers = bid(b, 4, "123")
        (field.get(b) as PAGInterstitialAdLoadListener).onAdLoaded(PAGInterstitialAd())
        assertEquals(listOf("fail", "fail"), answers)
    }

    @Test
    fun pubMatic() {
        // The profile id is passed as a Long.
        init(mapOf(PubMaticBidder.APP_ID_PARAM_KEY to "pm1", PubMaticBidder.PROFILE_ID_PARAM_KEY to 77L,
            PubMaticBidder.APP_PLAY_STORE_URL_PARAM_KEY to "https://play.google.com/store/apps/details?id=x"),
            { PubMaticBidder.initializeNetwork() }, PubMaticBidder())
        bidsAndLoads({ PubMaticBidder() }, intArrayOf(0, 1, 2, 4), {
            val p = if (it) 1.8 else null
            com.pubmatic.sdk.nativead.POBNativeAdLoader.testFillPrice = p
            com.pubmatic.sdk.openwrap.banner.POBBannerView.testFillPrice = p
            com.pubmatic.sdk.openwrap.interstitial.POBInterstitial.testFillPrice = p
        }, 1.8)
        // An interstitial bid that never reaches loadAd (lost auction) is released by destroy.
        POBInterstitial.testFillPrice = 1.8
        val lost = PubMaticBidder()
        assertEquals(listOf<Any>(1.8), bid(lost, 4, "123"))
        // The SDK interstitial is read before destroy, since it cannot be reached through the
        // bidder afterwards.
        val ad = ReflectionHelpers.getField<POBInterstitial>(lost, "pobInterstitial")
        lost.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // After destroy and a main looper drain, the released interstitial refuses to proceed to a
        // load.
        assertFalse(ad.proceedToLoadAd())
        POBInterstitial.testFillPrice = null
        // On API 26 no interstitial is made: the load fails and AdEvents' default destroys the wrapper.
        val b = PubMaticBidder()
        // SDK_INT is forced to 26 and set back to 35 in finally, even when an assertion throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 26)
        try {
            assertEquals(listOf("fail"), bid(b, 4, "123"))
            assertEquals("fail", load(b).single().first)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun smaato() {
        init(mapOf(SmaatoBidder.PUBLISHER_ID_PARAM_KEY to "sm1"), { SmaatoBidder.initializeNetwork() }, SmaatoBidder())
        // Each call with true places one bid for unit "sp1", and false places none, so each test
        // bid needs its own call.
        val give = { on: Boolean -> if (on) com.smaato.sdk.ub.UnifiedBidding.giveBid("sp1", com.smaato.sdk.ub.UBBid(0.6, mapOf("sma_ub_unique_id" to "ub1"))) }
        val ads = bidsAndLoads({ SmaatoBidder() }, intArrayOf(0, 1, 2, 3, 4), give, 0.6, "sp1")
        // Type 1 yields a 320x50 banner and type 2 a 300x250 medium rectangle.
        assertEquals(BannerAdSize.XX_LARGE_320x50, (ads[1] as SmaatoBanner).adSize)
        assertEquals(BannerAdSize.MEDIUM_RECTANGLE_300x250, (ads[2] as SmaatoBanner).adSize)
        // A new bid is placed so the show test has one to win.
        give(true)
        assertEquals("shown", showFromApplicationContext(SmaatoBidder(), "sp1"))
    }

    @Test
    fun alx() {
        init(mapOf(AlxBidder.TOKEN_PARAM_KEY to "t", AlxBidder.SID_PARAM_KEY to "s", AlxBidder.APP_ID_PARAM_KEY to "a"),
            { AlxBidder.initializeNetwork() }, AlxBidder())
        bidsAndLoads({ AlxBidder() }, intArrayOf(0, 1, 2, 4), {
            val p = if (it) 0.4 else null
            com.alxad.api.nativead.AlxNativeAdLoader.testFillPrice = p
            com.alxad.api.AlxBannerView.testFillPrice = p
            com.alxad.api.AlxInterstitialAD.testFillPrice = p
        }, 0.4)
    }

    @Test
    fun amazonA9() {
        // The price points JSON maps "pp7" to 3.5, so when the SDK answers with that price point
        // the bidder reports 3.5.
        init(mapOf(AmazonA9Bidder.APP_ID_PARAM_KEY to "az1", AmazonA9Bidder.PRICE_POINTS_PARAM_KEY to "{\"pp7\": 3.5}"),
            { AmazonA9Bidder.initializeNetwork() }, AmazonA9Bidder())
        bidsAndLoads({ AmazonA9Bidder() }, intArrayOf(1, 2, 4), {
            com.amazon.device.ads.DTBAdRequest.testFillPricePoint = if (it) "pp7" else null
        }, 3.5)
    }

    @Test
    fun criteo() {
        init(mapOf(CriteoBidder.APP_ID_PARAM_KEY to "cr1"), { CriteoBidder.initializeNetwork() }, CriteoBidder())
        bidsAndLoads({ CriteoBidder() }, intArrayOf(1, 2, 4), { com.criteo.publisher.Criteo.testFillPrice = if (it) 2.2 else null }, 2.2)
    }

    @Test
    fun facebook() {
        init(mapOf(FacebookBidder.APP_ID_PARAM_KEY to "fb1"), { FacebookBidder.initializeNetwork() }, FacebookBidder())
        bidsAndLoads({ FacebookBidder() }, intArrayOf(0, 1, 2, 4), {
            // The SDK price of 130 cents is reported as 1.3.
            com.facebook.biddingkit.facebook.bidder.FacebookBidder.testFillPriceCents = if (it) 130.0 else null
        }, 1.3)
    }

    @Test
    fun googlePostBidder() {
        // The Google post-bidder needs no parameters, and its inner bidder is the one checked for
        // initialization.
        init(emptyMap(), { GooglePostBidder.initializeNetwork() }, GooglePostBidder().getBidder())
        bidsAndLoads({ GooglePostBidder().getBidder() }, intArrayOf(1, 2, 4), {
            // fillNextLoad fills a single load, interstitial for type 4 and banner otherwise;
            // false does nothing, and the expected 0.8 is the floor itself.
            if (it && type == 4) com.google.android.gms.ads.interstitial.InterstitialAd.fillNextLoad()
            else if (it) com.google.android.gms.ads.AdView.fillNextLoad()
        }, 0.8, floor = 0.8)
    }

    @Test
    fun pubNative() {
        init(mapOf(PubNativeBidder.APP_ID_PARAM_KEY to "pn1"), { PubNativeBidder.initializeNetwork() }, PubNativeBidder())
        bidsAndLoads({ PubNativeBidder() }, intArrayOf(1, 2, 4), {
            // 1700 bid points are reported as 1.7, a division by 1000.
            val p = if (it) 1700 else null
            net.pubnative.lite.sdk.views.HyBidAdView.testFillBidPoints = p
            net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd.testFillBidPoints = p
        }, 1.7)
    }

    /** An inner post-bid unit: answers [price] (null: no fill) after [delayMs]; records its destroy. */
    private class UnitBidder(val price: Double?, val delayMs: Long = 0) : SimpleBidder {
        /**
         * Set from the timeout path on another thread, so it is volatile for the waiting test
         * thread.
         */
        @Volatile var destroyed = false
        override fun getBid(c: Context?, jb: JSONBidder?, l: BidResponseListener2?, f: Long, r: String?, n: Int) = false
        override fun getBidWithFloor(c: Context?, jb: JSONBidder?, l: BidResponseListener2, f: Long, r: String?, p: Double, n: Int, t: Int) {
            // Answers on a new thread after delayMs, so the post-bidder's timeout can overtake a
            // slow unit.
            thread { Thread.sleep(delayMs); if (price != null) l.onBidSuccess(price) else l.onBidFailure("no fill") }
        }
        override fun initialize() {}
        override fun isInitialized() = true
        override fun loadAd(adEvents: AdEvents?, n: Int) {}
        override fun getNetworkName() = "unit"
        override fun destroy() { destroyed = true }
    }

    @Test
    fun postBidder() {
        // The price-to-beat cap is set to 30.0 in the shared parameter store for this round.
        AdSdk.paramStore.map[DefaultPostBidderImpl.PRICE_TO_BEAT_MAX_PARAM_KEY] = 30.0
        val units = ConcurrentLinkedQueue<UnitBidder>()
        // Each call to getBidder takes the next queued unit, and remove throws when the queue is
        // empty, so every round queues exactly one.
        val post = object : DefaultPostBidderImpl() { override fun getBidder(): SimpleBidder = units.remove() }
        val config = JSONPostBidder().apply {
            // A 500 ms unit timeout: the 800 ms unit below answers after it has passed.
            adUnitTimeout = 500
            adUnits = listOf(JSONPostBidder.AdUnit().apply { adUnitId = "u"; multiAdType = intArrayOf(1) })
        }
        val ctx = activity
        /** One post-bid round on the same instance: what it reported to the auction. */
        fun round(unit: UnitBidder): Double? {
            units.add(unit)
            // A fresh auction per round, so the reported result belongs only to that round.
            val auction = AppBidder(ctx, JSONBidding())
            val step = PostBidResponseHandler(PostBidRequestTask(auction, config, 0, true, ArrayList<Any>()), "1", 0, post)
            val t = thread { post.getBid(ctx, config, step, 1.0, "req", 1f, true, 0) }
            idleUntil { !t.isAlive }
            // Reads the first post-bid result; null when the round reported none.
            return auction.postBidResults[0]?.price
        }
        // A unit bidding 2.0 is reported to the auction as exactly 2.0.
        assertEquals(2.0, round(UnitBidder(2.0))!!, 0.0)
        // A later round starts afresh: its no fill is not the earlier win.
        assertNull(round(UnitBidder(null)))
        // A bid answering after the unit timeout is dropped and its bidder destroyed.
        val late = UnitBidder(1.0, 800)
        assertNull(round(late))
        // The late unit is destroyed by the timeout path on another thread, so the test waits for
        // the flag before asserting it.
        idleUntil { late.destroyed }
        assertTrue(late.destroyed)
    }
}
