/*
 * Gives ActionConsumer, RewardedAdEventConsumer and CallbackDispatchConsumer one kind number each,
 * with a matching target, and checks the effect on that target. rec builds a dynamic proxy for a
 * listener interface that appends each called method's name to the shared log, so the log's order
 * is the order of calls. Builders, a presenter, a controller and a Handler show the other kinds
 * through their changed state.
 */
package factories

import android.app.Dialog
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import app.ads.callbacks.CallbackDispatchConsumer
import app.ads.callbacks.RewardedAdEventConsumer
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.InterstitialAd
import com.smaato.sdk.interstitial.InterstitialError
import com.smaato.sdk.interstitial.InterstitialRequestError
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams
import com.smaato.sdk.rewarded.RewardedInterstitialAd
import com.smaato.sdk.video.vast.model.Extension
import com.smaato.sdk.video.vast.model.VastTree
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import com.smaato.sdk.video.vast.vastplayer.VideoSettings
import com.smaato.sdk.video.vast.vastplayer.b_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** factories/ActionConsumer and the app/ads/callbacks consumers hand each kind's call to its target. */
@RunWith(RobolectricTestRunner::class)
class ConsumersTest {
    val ctx = RuntimeEnvironment.getApplication()
    val log = mutableListOf<Any?>()
    /**
     * Every proxied call returns null, which suits listener methods that return nothing.
     */
    fun <T> rec(c: Class<T>): T = c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, _ -> log += m.name; null })

    @Test
    fun actionConsumerKindsReachTheirTargets() {
        // Kind 16 sets the extension builder's type, and kind 18 sets the tree builder's version,
        // from the string passed in.
        val ext = Extension.Builder(); ActionConsumer(ext, 16).accept("AdVerifications")
        val tree = VastTree.Builder(); ActionConsumer(tree, 18).accept("4.1")
        assertEquals(listOf("AdVerifications", "4.1"), listOf(ext.type, tree.version))
        // The override sends the mute call into the log; with the player's volume at 0, the log
        // expects "muted true".
        val view = object : VideoPlayerView(ctx) { override fun changeMuteIcon(m: Boolean) { log += "muted $m" } }
        val presenter = b_2().apply { a = VideoPlayer().apply { setVolume(0f) }; i = VideoSettings(48) }
        ActionConsumer(presenter, 21).accept(view)
        // After kind 21, the view holds the presenter and takes the skip button size 48 from the
        // settings.
        assertEquals(listOf(view, presenter, 48), listOf(presenter.g.get(), view.videoPlayerPresenter, view.skipButtonSize))
        // Kind 28 reports the request error to the listener as onAdFailedToLoad.
        ActionConsumer(InterstitialRequestError("space"), 28).accept(rec(com.smaato.sdk.interstitial.EventListener::class.java))
        val controller = com.smaato.sdk.richmedia.widget.d_2()
        val dialog = Dialog(ctx).apply { show() }; controller.a = dialog
        // Kind 29, given the controller's own showing dialog, dismisses it, and the check below
        // expects the field set above to be null.
        ActionConsumer(controller, 29).accept(dialog)
        assertEquals(listOf("muted true", "onAdFailedToLoad"), log)
        assertEquals(false to null, dialog.isShowing to controller.a)
    }

    @Test
    fun adsCallbackConsumersReachTheirTargets() {
        val listener = rec(com.smaato.sdk.rewarded.EventListener::class.java)
        val ad = object : RewardedInterstitialAd() { override fun showAd() {} }
        // Kinds 0 to 5 map in order to closed, clicked, TTL expired, reward, started and loaded.
        for (k in 0..5) RewardedAdEventConsumer(listener, k).accept(ad)
        assertEquals("onAdClosed onAdClicked onAdTTLExpired onAdReward onAdStarted onAdLoaded", log.joinToString(" "))
        log.clear()
        val max = Rect(0, 0, 320, 480); val size = Rect(0, 0, 300, 250)
        // Kind 2 builds ResizeParams from the max rect and the size rect and passes it to the
        // consumer.
        CallbackDispatchConsumer(2, max, size).accept(Consumer<ResizeParams> { log += it.maxSizeRect; log += it.resizeRect })
        val inter = InterstitialAd(null)
        // Kind 16 calls onAdError with the ad and the error; this proxy records the arguments too.
        CallbackDispatchConsumer(16, inter, InterstitialError.AD_UNLOADED).accept(
            com.smaato.sdk.interstitial.EventListener::class.java.let { c ->
                c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, a -> log += m.name; log.add(a.toList()); null }) })
        val handler = Handler(Looper.getMainLooper()); val pending = Runnable { log += "ran" }
        // The runnable is posted for 1 s. Kind 26 must remove it from the handler and clear the
        // holder, so idling for 2 s never logs "ran".
        handler.postDelayed(pending, 1000)
        val holder = scheduling.DelayedActionHolder().apply { pendingRunnable = pending }
        CallbackDispatchConsumer(26, holder, handler).accept(pending)
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(listOf(max, size, "onAdError", listOf(inter, InterstitialError.AD_UNLOADED)), log)
        assertEquals(null, holder.pendingRunnable)
    }
}
