/*
 * Runs each kind-indexed dispatcher (DispatchRunnable, ClickRouter, ParserCallbackConsumer) with
 * the integer kinds it handles, and checks that each call lands on the intended target with the
 * intended arguments. The last test follows a VAST icon through sizing, loading and a delayed
 * show. Most checks read back state that the targets record about themselves. Others compare the
 * shared log list, which recording proxies and callbacks append to in call order. Because of that,
 * the order of the calls inside a test is part of what is asserted.
 */
package app.dispatch

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import app.ads.callbacks.ParserCallbackConsumer
import app.event.AdRequest2
import app.hilt.DispatchRunnable
import app.network.NetworkAdapter2
import app.network.RetryScheduler
import app.persistence.EventStore
import app.scheduling.SchedulerContext
import app.ui.ClickRouter
import app.ui.VideoGridAdapter
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.smaato.sdk.core.log.Logger
import com.smaato.sdk.video.utils.AnimationHelper
import com.smaato.sdk.video.vast.browser.VastWebComponentSecurityPolicy
import com.smaato.sdk.video.vast.model.IconClicks
import com.smaato.sdk.video.vast.model.VastIconScenario
import com.smaato.sdk.video.vast.model.VastScenarioResourceData
import com.smaato.sdk.video.vast.utils.VastScenarioResourceDataConverter
import com.smaato.sdk.video.vast.widget.element.VastElementErrorCodeStrategy
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException
import com.smaato.sdk.video.vast.widget.element.VastElementView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vast.element.IconPresentationManager
import vast.element.IconPresenter
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.ScheduledThreadPoolExecutor

/** app/hilt DispatchRunnable, app/ui ClickRouter, ParserCallbackConsumer and the vast/element icon classes reach their targets. */
@RunWith(RobolectricTestRunner::class)
class MoreDispatchersTest {
    /**
     * The Robolectric application, used for system services and for building views and dialogs.
     */
    val ctx = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for every test method, so each test starts with an empty log.
     */
    val log = mutableListOf<Any?>()
    /**
     * Builds a dynamic proxy for interface c that appends the method name and then its arguments
     * as a list, or null when there are none, and returns null. For example, onAdError(ad, err)
     * adds "onAdError" and then [ad, err]. Because it always returns null, it only fits methods
     * that return void or a reference type; a primitive return type would make Proxy throw
     * NullPointerException.
     */
    fun <T> rec(c: Class<T>): T = c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, a -> log += m.name; log.add(a?.toList()); null })

    @Test
    fun dispatchRunnableKindsReachTheirTargets() {
        val json = JSONObject()
        // Kind 1: the target keeps what it was last handed in static fields, so the assertion
        // reads the profile and attempt from there rather than from an instance.
        DispatchRunnable(ScheduledThreadPoolExecutor(1), json, com.fyber.fairbid.n7(), 4, 1).run()
        assertEquals(json to 4, com.fyber.fairbid.o6_2.lastProfile to com.fyber.fairbid.o6_2.lastAttempt)
        val runner = com.fyber.fairbid.pl()
        // Kind 2: the runner records the task id and attempt number on itself.
        DispatchRunnable(com.fyber.fairbid.m1_2(), runner, "task", 3, 2).run()
        assertEquals("task" to 3, runner.lastTaskId to runner.lastAttempt)
        // Online: sent now; offline: queued as attempt 3; store locked: retried as attempt 3. The callback runs every time.
        val locked = object : EventStore() { override fun execute(r: Runnable): Unit = throw SynchronizationException("locked", null) }
        // The index picks the case: 0 runs online, 1 clears the active network before the adapter
        // is built, and 2 uses the locked store. Nothing restores the network info, so case 2 also
        // runs with it cleared.
        val out = listOf(EventStore(), EventStore(), locked).mapIndexed { i, store ->
            if (i == 1) shadowOf(ctx.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            val a = NetworkAdapter2(ctx, store, SchedulerContext(), RetryScheduler())
            // The callback appends the index, so the later log check shows it ran in all three
            // cases.
            DispatchRunnable(a, AdRequest2("cct"), Runnable { log += i }, 2, 3).run()
            // Reads the backend name sent right away, the adapter's attempt, and the attempt
            // handed to the retry scheduler.
            listOf(a.lastSent?.backendName, a.lastAttempt, a.retryScheduler.lastAttempt)
        }
        // Online, "cct" goes out as attempt 2 and nothing is scheduled (0). In the other two cases
        // nothing is sent and the retry is scheduled as attempt 3, which is 2 + 1.
        assertEquals(listOf(listOf("cct", 2, 0), listOf(null, 0, 3), listOf(null, 0, 3)), out)
        assertEquals(listOf(0, 1, 2), log)
    }

    @Test
    fun uiClickRouterKindsReachTheirTargets() {
        // setup() takes the activity through its lifecycle so that it can start activities and its
        // shadow can report them.
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val item = items.VideoStatus("a.mp4", Uri.parse("file:///s/a.mp4"))
        // Kind 0 opens the item through the grid adapter, which launches the viewer activity with
        // the item's path, name and source as extras.
        ClickRouter(0, VideoGridAdapter(act, arrayListOf(item), "wa", statuses.MainViewModel(ctx)), item).onClick(null)
        // nextStartedActivity removes and returns the intent the shadow recorded, so it must be
        // read once, right after the click.
        val started = shadowOf(act).nextStartedActivity
        assertEquals(listOf(com.example.statussaver.view.activity.VideoShowActivity::class.java.name, "file:///s/a.mp4", "a.mp4", "wa"),
            listOf(started.component!!.className, started.getStringExtra("KeyPath"), started.getStringExtra("KeyName"), started.getStringExtra("KeyFrom")))
        // The dialog is showing beforehand, so kind 1 closing it shows up as isShowing turning
        // false.
        val dialog = Dialog(ctx).apply { show() }
        ClickRouter(1, com.zalbeto.utils.Analytics(ctx), dialog).onClick(null)
        val v = View(ctx); val unit = com.inmobi.media.W6(); val clicker = com.inmobi.media.x7()
        // Kind 2 passes the clicked view on to clicker and increments unit's click count.
        ClickRouter(2, clicker, unit).onClick(v)
        // The button gets a listener first, so kind 3 removing it can be seen through
        // hasOnClickListeners.
        val btn = com.criteo.publisher.CloseButton(ctx).apply { setOnClickListener { } }
        // j starts at DEFAULT and is expected to become HIDDEN after the kind 3 click.
        val slot = com.criteo.publisher.s_2(null, null).apply { j = W1.B_2.DEFAULT }
        ClickRouter(3, btn, slot).onClick(btn)
        // Kind 4 forwards the click to the given listener, which logs the view it receives.
        ClickRouter(4, com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView(), View.OnClickListener { log += it }).onClick(v)
        assertEquals(listOf(false, v, 1, false, W1.B_2.HIDDEN, listOf(v)),
            listOf(dialog.isShowing, clicker.clickedView, unit.clicks, btn.hasOnClickListeners(), slot.j, log))
    }

    @Test
    fun parserCallbackConsumerErrorKindsReachTheListener() {
        // An anonymous subclass with an empty showAd, so the ad can be created here and passed
        // through the notifications object.
        val ad = object : com.smaato.sdk.rewarded.RewardedInterstitialAd() { override fun showAd() {} }
        val rewarded = com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications().apply { rewardedAd = ad }
        // Kind 0 calls onAdError with the ad held by the notifications object and the error; the
        // two strings and the kind do not reach the listener.
        ParserCallbackConsumer(rewarded, com.smaato.sdk.rewarded.RewardedError.NO_AD_AVAILABLE, "l", "e", 0)
            .accept(rec(com.smaato.sdk.rewarded.EventListener::class.java))
        // Kind 7 uses the interstitial notifications object, which holds no ad, so the listener's
        // first argument is null.
        ParserCallbackConsumer(com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications(), com.smaato.sdk.interstitial.InterstitialError.AD_UNLOADED, "l", "e", 7)
            .accept(rec(com.smaato.sdk.interstitial.EventListener::class.java))
        assertEquals(listOf("onAdError", listOf(ad, com.smaato.sdk.rewarded.RewardedError.NO_AD_AVAILABLE),
            "onAdError", listOf(null, com.smaato.sdk.interstitial.InterstitialError.AD_UNLOADED)), log)
    }

    @Test
    fun iconManagerSizesAndLoadsAndPresenterShowsOnceAfterOffset() {
        // A recording proxy; its entries land in log but are not checked in this test.
        val logger = rec(Logger::class.java)
        // Declared 80 by 5 with a 500 ms offset; the click URL is what onClicked must report.
        val icon = VastIconScenario().apply { width = 80f; height = 5f; offset = 500; iconClicks = IconClicks("https://click") }
        val errors = mutableListOf<Exception>(); val view = VastElementView(ctx)
        // The plain converter gives no URI for an icon without resources, so prepare reports one
        // VastElementLoadingException and loads nothing.
        IconPresentationManager(logger, icon, VastScenarioResourceDataConverter()).prepare(view) { errors += it }
        assertEquals(listOf(true, null), listOf(errors.single() is VastElementLoadingException, view.loadedUri))
        val conv = object : VastScenarioResourceDataConverter() {
            // Puts the requested pixel size into the URI, so the test can see which dimensions the
            // manager asked for.
            override fun getUriFromResources(r: VastScenarioResourceData?, w: Int, h: Int) = "icon-$w-$h" }
        val manager = IconPresentationManager(logger, icon, conv).apply { prepare(view) { errors += it } }
        val d = Resources.getSystem().displayMetrics.density
        // The 80 by 5 icon is brought to 50 by 12 dp, so width is capped and height raised. For
        // example, at density 2 this is 100 by 24 pixels.
        val (w, h) = Math.round(50 * d) to Math.round(12 * d)
        // The error count stays at 1 because the second prepare succeeds.
        assertEquals(listOf("icon-$w-$h", w, h, 1), listOf(view.loadedUri, view.layoutParams.width, view.layoutParams.height, errors.size))

        val shown = mutableListOf<View>()
        // Records the views it is asked to show instead of animating them.
        val anim = object : AnimationHelper() { override fun showWithAnim(v: View) { shown += v } }
        val p = IconPresenter(logger, manager, VastWebComponentSecurityPolicy(), VastElementErrorCodeStrategy(), icon, anim, 0).apply { this.view = view }
        // The argument is ignored; the URL comes from the icon's IconClicks.
        p.onClicked("ignored")
        assertEquals("https://click", p.clickedUrl)
        // Loading completes twice, but the show must be scheduled only once.
        p.onContentStartedToLoad(); p.onContentLoaded(); p.onContentLoaded()
        val looper = shadowOf(Looper.getMainLooper())
        // The show waits for the 500 ms offset: nothing appears at 499 ms. One more millisecond
        // runs it once and clears the scheduled flag.
        looper.idleFor(Duration.ofMillis(499)); assertEquals(0, shown.size)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf(listOf<View>(view), false), listOf(shown, p.scheduled))
    }
}
