/*
 * Drives the video player's action, progress, click, surface and volume consumers directly against
 * a hand-built presenter, model and tracker, and checks where each event lands. Every fake appends
 * a token to one shared log: listener calls by method name, model events prefixed m:, tracker
 * events t:, state-machine events s:. take() reads and clears that log, so each assertion sees
 * only what the last action produced. The fixture has to be wired in order: tracker and listener
 * go into the model, then the model, a silent logger and a recording state machine go into the
 * presenter, and only then are the callback holder and the ad view built from it.
 */
package app.video.callbacks

import android.view.Surface
import android.view.SurfaceHolder
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.log.Logger
import com.smaato.sdk.core.util.StateMachine
import com.smaato.sdk.video.ad.VastPlayerListenerEvent
import com.smaato.sdk.video.ad.VideoAdViewFactory
import com.smaato.sdk.video.vast.model.*
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.smaato.sdk.video.vast.tracking.macro.PlayerState
import com.smaato.sdk.video.vast.vastplayer.*
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

/** Smaato player callbacks: each event reaches the listener, the VAST tracker, the model and the state machine. */
@RunWith(RobolectricTestRunner::class)
class VideoCallbacksTest {
    val log = mutableListOf<String>()
    /**
     * Builds a dynamic proxy of interface c that logs each invoked method's name and returns null,
     * so it only suits interfaces whose called methods return void or an object type, since a null
     * for a primitive return throws.
     */
    fun <T> rec(c: Class<T>): T = c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, _ -> log += m.name; null })
    /**
     * Joins the log with spaces and then empties it, e.g. entries t:PAUSE and onPaused give
     * "t:PAUSE onPaused".
     */
    fun take() = log.joinToString(" ").also { log.clear() }
    val ctx = RuntimeEnvironment.getApplication()
    // held here: the model keeps only a weak reference, which a collection would otherwise clear mid-test
    val listener = rec(VastVideoPlayer.EventListener::class.java)
    val model = object : VastVideoPlayerModel() {
        override fun b(e: VastPlayerListenerEvent) { log += "m:$e" }
        override fun c(e: VastBeaconEvent) { log += "m:$e" }
        override fun d(code: Int) { log += "m:$code" }
    }.apply {
        a = object : VastEventTracker() {
            override fun triggerEventByName(e: VastEvent, s: PlayerState) { log += "t:$e" }
            override fun triggerProgressDependentEvent(s: PlayerState, d: Long) { log += "t:progress" }
        }
        c = WeakReference(listener)
    }
    val presenter = object : VastVideoPlayerPresenter() {
        override fun onClickSuccess() { log += "clickSuccess" }
        override fun onClickFailure() { log += "clickFailure" }
    }.apply {
        logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger; videoPlayerModel = model
        vastVideoPlayerStateMachine = object : StateMachine<PresenterEvent>() { override fun onEvent(e: PresenterEvent) { log += "s:$e" } }
    }
    val cb = `VastVideoPlayerPresenter$b`(presenter)
    val adView = VastVideoAdPlayerView(ctx).also { VastVideoPlayerPresenter.c(presenter, it) }

    @Test
    fun playerActionsReachTheirTargets() {
        val names = "onClose onAdClick onSkipped onVideoImpression onCompanionShown onAdError onMute onPaused onComplete onResumed onUnmute"
        // Kinds 7 to 17 map in order onto the eleven listener methods, e.g. kind 7 calls onClose
        // and kind 12 calls onAdError. The listener is fetched back through the model's weak
        // reference.
        for ((i, n) in names.split(" ").withIndex()) { PlayerActionConsumer(7 + i).accept(model.c.get()); assertEquals(n, take()) }
        // Kinds 20 and 21 leave the progress indicator shown and 22 and 23 leave it hidden, since
        // the assertion expects it shown exactly when k < 22.
        for (k in 20..23) { PlayerActionConsumer(k).accept(adView); assertEquals(k < 22, adView.progressIndicatorShown) }
        val player = object : VideoPlayer() { override fun stop() { log += "stop" }; override fun release() { log += "release" } }
        // b2 gets the recording player, the callback holder and a weakly held view, so kind 29 and
        // the volume toggles below can be observed.
        val b2 = b_2().apply { a = player; e = cb; g = WeakReference(VideoPlayerView(ctx)) }
        // The order inside each string matters: kind 27 notifies the listener before the tracker,
        // kind 28 moves the state machine first, and kind 26 sends only code 400 and an ERROR
        // state.
        val cases = listOf(
            24 to "t:SKIP onSkipped m:SMAATO_VIDEO_SKIPPED s:VIDEO_SKIPPED",
            25 to "t:PAUSE onPaused m:SMAATO_VIDEO_PAUSED",
            26 to "m:400 s:ERROR",
            27 to "onComplete t:COMPLETE m:SMAATO_VIDEO_COMPLETED s:VIDEO_COMPLETED",
            28 to "s:RESUME t:RESUME onResumed m:SMAATO_VIDEO_RESUMED")
        for ((k, want) in cases) { PlayerActionConsumer(k).accept(cb); assertEquals("kind $k", want, take()) }
        // Kind 29 yields the same sequence as the skip of kind 24, then stops and releases the
        // player and clears the view reference.
        PlayerActionConsumer(29).accept(b2)
        assertEquals("t:SKIP onSkipped m:SMAATO_VIDEO_SKIPPED s:VIDEO_SKIPPED stop release", take())
        assertEquals(null, b2.g.get())
        // ActionDispatcher kind 0 toggles the volume; 8 runs the runnable; 6 and 7 forward lifecycle calls
        ActionDispatcher(0).accept(b2); assertEquals(0f, player.currentVolume)
        ActionDispatcher(0).accept(b2); assertEquals(1f, player.currentVolume)
        ActionDispatcher(8).accept(Runnable { log += "ran" })
        // The lifecycle listener is a recording proxy, so kinds 6 and 7 show up as its method
        // names after the runnable's entry.
        val lc = rec(com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner.Listener::class.java)
        ActionDispatcher(6).accept(lc); ActionDispatcher(7).accept(lc)
        assertEquals("ran onLastActivityStopped onFirstActivityStarted", take())
    }

    @Test
    fun progressFiresImpressionAndEachQuartileOnce() {
        model.l = rec(VideoAdViewFactory.VideoPlayerListener::class.java)
        // Positions are in ms against a 10,000 ms duration. Every report reaches the tracker, the
        // model gets an impression from 100 on but not at 50, and each quartile fires once at
        // 2500, 5000 and 7500, with 2600 adding none.
        val got = listOf(50L, 100, 2500, 2600, 5000, 7500).map { ProgressConsumer(it, 10_000).accept(cb); take() }
        assertEquals(listOf("t:progress", "t:progress m:SMAATO_IMPRESSION",
            "t:progress m:SMAATO_IMPRESSION onFirstQuartile m:SMAATO_VIDEO_FIRST_QUARTILE",
            "t:progress m:SMAATO_IMPRESSION", "t:progress m:SMAATO_IMPRESSION onMidPoint m:SMAATO_VIDEO_MIDPOINT",
            "t:progress m:SMAATO_IMPRESSION onThirdQuartile m:SMAATO_VIDEO_THIRD_QUARTILE"), got)
        assertEquals(7500L, model.h)
        // the start report hands the listener an impression runnable (RefreshTask 13)
        var impression: Runnable? = null
        VideoStartedConsumer(model, 9f, 1f).accept(VideoAdViewFactory.VideoPlayerListener { _, _, r -> impression = r })
        // Running the runnable later gives exactly one impression event to the model.
        impression!!.run(); assertEquals("m:SMAATO_IMPRESSION", take())
    }

    @Test
    fun clicksGoThroughOneAtATime() {
        val pending = mutableListOf<Runnable>()
        val link = object : LinkHandler() {
            // Only logs and queues ok then fail, so the first click's runnables sit at indexes 0
            // and 1 and the second open's at 2 and 3.
            override fun handleUrlOnBackGround(url: String?, ok: Runnable, fail: Runnable) { log += "open $url"; pending += ok; pending += fail }
        }
        model.e = true
        model.d = ClickHandler(rec(Logger::class.java), link, VideoClicks(VastBeacon("https://click.example")))
        // The click moves the state machine, sends the tracking and click events to the model,
        // tells the listener, and then opens the URL. The progress indicator stays shown while the
        // click is pending.
        StartClickConsumer(3f, 4f, 1).accept(cb)
        assertEquals("s:CLICKED m:SMAATO_VIDEO_CLICK_TRACKING m:SMAATO_VIDEO_CLICKED onAdClick open https://click.example", take())
        assertEquals(true, adView.progressIndicatorShown)
        // While the first click is pending, a second is refused at once through its failure
        // runnable, and nothing is opened.
        model.d.handleClick("https://other", { log += "ok2" }, { log += "refused" })
        assertEquals("refused", take())
        // The first success runnable reports success to the presenter and frees the handler for
        // the next click.
        pending[0].run()
        assertEquals("clickSuccess", take())
        assertEquals(false, model.d.clickInProgress.get())
        // A null success runnable still lets the click open. Running its failure runnable at index
        // 3 adds the recording logger's error entry, calls the caller's failure callback and again
        // frees the handler.
        model.d.handleClick("https://other", null, { log += "failed" })
        pending[3].run()
        assertEquals("open https://other error failed", take())
        assertEquals(false, model.d.clickInProgress.get())
        // Kind 0 moves the state machine to CLICKED and hides the progress indicator again.
        ClickCallbackRunnable(`VastVideoPlayerPresenter$c`(presenter), 0).run()
        assertEquals("s:CLICKED", take()); assertEquals(false, adView.progressIndicatorShown)
    }

    @Test
    fun surfaceAndVolumeChangesReachViewAndModel() {
        val surface = Surface(android.graphics.SurfaceTexture(0))
        // Delegates every holder method to a recording proxy except getSurface, which returns the
        // real surface the listener must receive.
        val holder = object : SurfaceHolder by rec(SurfaceHolder::class.java) { override fun getSurface() = surface }
        var seen: Any? = null
        // The listener receives the holder's surface with width and height. The 2 is not among the
        // values it gets.
        SurfaceChangeConsumer(640, 360, 2, holder).accept(VastSurfaceHolder.OnSurfaceChangedListener { s, w, h -> seen = Triple(s, w, h) })
        assertEquals(Triple(surface, 640, 360), seen); surface.release()
        val view = object : VideoPlayerView(ctx) { override fun changeMuteIcon(m: Boolean) { log += "icon $m" } }
        val b2 = b_2().apply { e = cb; g = WeakReference(view) }
        // Volume 0 counts as muted: icon, tracker MUTE, listener and model event follow in that
        // order, and model.g then reads true.
        VolumeChangeListener(b2).onVolumeChanged(0f)
        assertEquals("icon true t:MUTE onMute m:SMAATO_VIDEO_MUTE_CLICKED", take()); assertEquals(true, model.g)
        // Any nonzero volume, e.g. 0.4, counts as unmuted and produces the mirror sequence.
        VolumeChangeListener(b2).onVolumeChanged(0.4f)
        assertEquals("icon false t:UNMUTE onUnmute m:SMAATO_VIDEO_UNMUTE_CLICKED", take()); assertEquals(false, model.g)
        val skip = object : SkipButtonVisibilityManager() {
            override fun onProgressChange(p: Long, v: VideoPlayerView) { log += "skip $p" }
            override fun onVideoComplete(v: VideoPlayerView) { log += "done" }
        }
        // At 1200 of 5000 only the progress reaches the skip manager. After b2.f is set, a report
        // at the full 5000 logs only the completion, so the two calls give "skip 1200 done".
        ProgressUpdater(b2.apply { c = skip }, 1200, 5000).accept(view); b2.f = true
        ProgressUpdater(b2, 5000, 5000).accept(view)
        assertEquals("skip 1200 done", take())
    }
}
