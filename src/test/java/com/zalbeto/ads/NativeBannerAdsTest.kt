/*
 * Runs MultiSizeBiddingAdLoader against a Mintegral native bidder whose bid price and campaigns
 * are set through static test fields, which @After clears. The first test waits for the first
 * card, advances the loader's private handler looper until the refresh delivers a second card,
 * then attaches that card, checks its texts, its capped media height and the icon's flip
 * animation. It then measures, lays out and draws the card into a bitmap, saves it as a PNG and
 * counts colours inside each text view to prove something was drawn. The second test registers a
 * listener for a preload that is still pending and expects a single null once that load fails.
 */
package com.zalbeto.ads

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.zalbeto.R
import com.zalbeto.ads.AdsFixture.start
import com.zalbeto.ads.api.loader.MultiSizeBiddingAdLoader
import com.zalbeto.ads.api.views.MaxHeightFrameLayout
import com.zalbeto.ads.api.views.glide.animation.flip3d.Flip3dAnimation
import com.zalbeto.ads.interfaces.AdCallback
import com.zalbeto.ads.interfaces.NativeAdRendererResImpl
import com.zalbeto.ads.loaders.AdPreLoader
import com.zalbeto.utils.SdkFixture.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** MultiSizeBiddingAdLoader with a Mintegral native card: render, refresh, max media height, flip, PNG; a failed preload. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NativeBannerAdsTest {
    @After
    fun noFill() {
        // Both fields are static, so they are cleared to keep a later test from receiving this
        // test's bid or campaigns.
        BidManager.testBidPrice = null
        MBBidNativeHandler.testCampaigns = null
    }

    /** Distinct colors drawn inside the given view, so text on a plain background counts 2 or more. */
    private fun colorsIn(bitmap: Bitmap, card: ViewGroup, view: View): Int {
        // Starts from the view's own bounds and maps them into the card's coordinates; for
        // example, a 100 by 30 view at offset (10, 20) gives columns 10 to 109 and rows 20 to 49.
        val r = Rect(0, 0, view.width, view.height)
        card.offsetDescendantRectToMyCoords(view, r)
        val colors = HashSet<Int>()
        // Clamping to the bitmap's width and height keeps getPixel in range when a view extends
        // past the drawn area.
        for (x in r.left until minOf(r.right, bitmap.width)) for (y in r.top until minOf(r.bottom, bitmap.height)) colors += bitmap.getPixel(x, y)
        return colors.size
    }

    @Test
    fun loaderRendersTheNativeCardRefreshesAndDrawsTitleTextAndButton() {
        start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bid price is given as a string; the single campaign's name, description and call to
        // action become the title, text and button checked below.
        BidManager.testBidPrice = "2.0"
        MBBidNativeHandler.testCampaigns = listOf(Campaign().apply {
            appName = "Zalbeto Cleaner"; appDesc = "Free up space in one tap"; adCall = "Install"
        })
        val views = mutableListOf<View>()
        val failures = mutableListOf<String?>()
        val loader = MultiSizeBiddingAdLoader(activity, object : AdCallback {
            // A null view would throw here, so a load that reports success without a view fails
            // the test.
            override fun onAdLoaded(view: View?) { views += view!! }
            override fun onAdFailed(error: String?) { failures += error }
            override fun onAdClick() {}
        }, """{"timeout":1000,"refresh_interval":1,"bidders":[{"classname":"MintegralBidder","adType":0,
            "adUnitId":"11_22","layout":18,"animation":3,"mediaMaxHeight":120}]}""", false)
        // The JSON gives a 1 second refresh interval and a 120 dp media cap; the final false
        // argument is passed as is.
        loader.loadAd()
        assertTrue(idleUntil(10_000) { views.size == 1 })
        // The refresh (RefreshTask kind 18) runs on the loader's thread after refresh_interval * 1.5 s.
        val handler = MultiSizeBiddingAdLoader::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(loader) as Handler
        // 900 ms on the loader's looper is not yet enough for the refresh, so one view remains;
        // the next 200 ms crosses the refresh point and the second view arrives.
        shadowOf(handler.looper).idleFor(Duration.ofMillis(900))
        assertEquals(1, views.size)
        shadowOf(handler.looper).idleFor(Duration.ofMillis(200))
        assertTrue(idleUntil(10_000) { views.size == 2 })
        // Destroy stops further refreshes before the card is inspected; no failure may have been
        // reported at any point.
        loader.destroy()
        assertEquals(listOf<String?>(), failures)

        val card = views[1] as ViewGroup
        // Attaching the refreshed card gives it a layout pass, which starts the flip timer checked
        // below.
        activity.setContentView(FrameLayout(activity).apply { addView(card) })
        val title = card.findViewById<TextView>(R.id.native_ad_title_primary)!!
        val text = card.findViewById<TextView>(R.id.native_ad_text)!!
        val button = card.findViewById<TextView>(R.id.native_ad_cta_button)!!
        assertEquals("Zalbeto Cleaner|Free up space in one tap|Install", "${title.text}|${text.text}|${button.text}")
        val density = activity.resources.displayMetrics.density
        // mediaMaxHeight is in dp and becomes pixels here: at density 2.0 the cap is 240 px, and
        // toInt truncates any fraction.
        assertEquals((120 * density).toInt(), card.findViewWithTag<MaxHeightFrameLayout>("MaxHeightFrameLayout").maxHeight)
        // The flip animation starts on the icon 0.5 s after the first layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(card.findViewById<View>(R.id.native_ad_icon_image)!!.animation is Flip3dAnimation)

        // Exactly 1080 px wide with an unspecified height, so the card takes its natural height
        // before being drawn at that size.
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        // GraphicsMode NATIVE on the class makes the draw produce real pixels, which colorsIn then
        // reads.
        val bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        // SCREENS_DIR overrides the output folder; mkdirs creates it when missing, and the file is
        // overwritten on each run.
        val dir = File(System.getenv("SCREENS_DIR") ?: "target/screens").apply { mkdirs() }
        File(dir, "native_ad_card.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Each view needs at least three distinct colours in its area; the message names the
        // view's text when the check fails.
        for (v in listOf(title, text, button)) assertTrue("nothing drawn in ${v.text}", colorsIn(bitmap, card, v) > 2)
    }

    @Test
    fun aListenerRegisteredForAPendingPreloadHearsWhenTheLoadFails() {
        start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A 500 ms timeout, no callback and a renderer using only default members; the preload is
        // stored under the Byte key.
        AdPreLoader.loadAndAddMultiSizeAd(object : NativeAdRendererResImpl {}, activity, null, """{"timeout":500,
            "bidders":[{"classname":"com.zalbeto.ads.SilentBidder","adType":0,"adUnitId":"silent"}]}""", false, Byte::class.java)
        val heard = mutableListOf<AdPreLoader.AdData?>()
        // The listener is registered after the preload has started and while it is still pending,
        // so it is answered when that load ends.
        AdPreLoader.registerForPendingAd(Byte::class.java, object : AdPreLoader.PreloadAdAvailable {
            override fun onAdDataAvailable(adData: AdPreLoader.AdData?) { heard += adData }
        })
        assertTrue(idleUntil(5_000) { heard.isNotEmpty() })
        // A failed preload is reported once, with null instead of AdData.
        assertEquals(listOf(null), heard)
    }
}
