/*
 * Runs AppBidder auctions from JSON configs, with the networks' static test hooks (prices and
 * campaigns) set per case and cleared after each test. auction() starts loadAd, waits for the
 * completion callback while idling the main looper, and returns the winning result together with
 * the elapsed time. The cases check four rules: the highest bid whose ad loads wins, a failed load
 * falls to the next bid, a silent bidder holds the auction until the timeout, and a post-bidder
 * wins only with a higher price.
 */
package com.zalbeto.ads

import android.app.Activity
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.zalbeto.ads.AdsFixture.bidding
import com.zalbeto.ads.AdsFixture.start
import com.zalbeto.ads.api.bidder.AppBidderResult
import com.zalbeto.ads.api.bidder.BigoBidder
import com.zalbeto.ads.api.bidder.MintegralPostBidder
import com.zalbeto.ads.interfaces.AdEvents
import com.zalbeto.utils.SdkFixture.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.bigo.ads.api.NativeAdLoader

/** AppBidder on the JSON bidding config, with the real bidders on their stand-ins given test prices. */
@RunWith(RobolectricTestRunner::class)
class AppBidderAuctionTest {
    @After
    fun noFill() {
        // The hooks are static and outlive the test, so clearing them keeps later tests from
        // seeing these prices.
        NativeAdLoader.testFillPrice = null
        BidManager.testBidPrice = null
        MBBidNativeHandler.testCampaigns = null
    }

    private fun auction(activity: Activity, json: String): Pair<AppBidderResult?, Long> {
        // Set from the completion callback; idleUntil idles the main looper while polling, so
        // callbacks posted there get delivered.
        var done = false
        var result: AppBidderResult? = null
        val t0 = System.currentTimeMillis()
        AppBidder(activity, bidding(json)).loadAd(0, object : AdEvents {}) { r, _ -> result = r; done = true }
        assertTrue(idleUntil(15_000) { done })
        return result to System.currentTimeMillis() - t0
    }

    @Test
    fun bestPriceLoadsAFailedLoadFallsToTheNextAndASilentBidderTimesOut() {
        start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BidManager.testBidPrice = "5.0"
        // The bids rank NoCodeFailBidder 9, MintegralBidder 5 and BigoBidder 2.0 x 1.5 = 3.0. The
        // two higher loads fail, so BigoBidder wins at 3.0.
        MBBidNativeHandler.testCampaigns = emptyList() // NoCodeFailBidder (9) and Mintegral bid highest, but their ads fail to load
        NativeAdLoader.testFillPrice = 2.0
        val (result, millis) = auction(activity, """{"timeout":1500,"bidders":[
            {"classname":"com.zalbeto.ads.NoCodeFailBidder","adType":0,"adUnitId":"no-code"},
            {"classname":"MintegralBidder","adType":0,"adUnitId":"11_22"},
            {"classname":"BigoBidder","adType":0,"adUnitId":"bigo-unit","multiplier":1.5},
            {"classname":"com.zalbeto.ads.SilentBidder","adType":0,"adUnitId":"silent"}]}""")
        assertTrue(result!!.bidder is BigoBidder)
        assertEquals(3.0, result.price, 0.0)
        assertTrue(result.isNative && result.adView != null)
        // The result only arrives after the 1500 ms timeout, because SilentBidder never answers.
        assertTrue("waited for the silent bidder until the timeout: $millis", millis >= 1500)

        NativeAdLoader.testFillPrice = null
        BidManager.testBidPrice = null
        // With no fill, no bid and an unknown class name, the auction completes with a null result
        // instead of throwing.
        assertNull(auction(activity, """{"timeout":1000,"bidders":[{"classname":"BigoBidder","adType":0,"adUnitId":"b"},
            {"classname":"MintegralBidder","adType":0,"adUnitId":"1_2"}, {"classname":"NoSuchBidder","adUnitId":"x"}]}""").first)
    }

    @Test
    fun aPostBidderBeatsThePriceOnlyWithAHigherBid() {
        start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NativeAdLoader.testFillPrice = 2.0
        MBBidNativeHandler.testCampaigns = listOf(Campaign().apply { appName = "Post"; appDesc = "bid"; adCall = "Go" })
        val json = """{"timeout":1000,"bidders":[{"classname":"BigoBidder","adType":0,"adUnitId":"bigo-unit"}],
            "post_bidders":[{"classname":"MintegralPostBidder","index":0,"adUnitTimeout":1000,
              "adUnits":[{"adUnitId":"11_22","multiAdType":[0]}]}]}"""
        // BigoBidder fills at 2.0. A post bid of 3.0 beats it and wins with the campaign's ad,
        // while a post bid of 1.5 doesn't, leaving BigoBidder the winner.
        BidManager.testBidPrice = "3.0"
        val (won, _) = auction(activity, json)
        assertTrue(won!!.bidder is MintegralPostBidder)
        assertEquals(3.0, won.price, 0.0)
        assertEquals("11_22", won.adUnitId)
        assertNotNull(won.adView)
        BidManager.testBidPrice = "1.5"
        assertTrue(auction(activity, json).first!!.bidder is BigoBidder)
    }
}
