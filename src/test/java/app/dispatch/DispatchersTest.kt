/*
 * Robolectric tests that build each dispatcher class with a target object and an integer kind,
 * invoke that kind's callback method, and check the effect on the target. Callbacks append to the
 * shared log list in call order. The application context provides the preferences and views. Each
 * assertion fixes what one kind must do, so a changed kind number or target shows up as a failure
 * here.
 */
package app.dispatch

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.FormError
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.b_2
import com.google.firebase.remoteconfig.internal.c_2
import com.google.firebase.remoteconfig.internal.d_2
import com.smaato.sdk.ub.UBBidRequestError
import com.smaato.sdk.ub.UnifiedBidding
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector
import dropdown.AccessibilityHolder
import io.bidmachine.media3.extractor.FlacStreamMetadata
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.AbstractMap.SimpleEntry
import java.util.Date

/** The merged dispatchers of app/dispatch hand each kind's call to its target. */
@RunWith(RobolectricTestRunner::class)
class DispatchersTest {
    val ctx = RuntimeEnvironment.getApplication()
    val log = mutableListOf<Any?>()

    @Test
    fun callbackDispatcherReachesEachTarget() {
        val prefs = ctx.getSharedPreferences("imp", 0).apply { edit().putInt("n", 1).commit() }
        CallbackDispatcher(SessionImpressionPrefs(prefs), 0).onDatabaseReset()
        // The preferences start with one entry and must be empty once the reset reaches the
        // SessionImpressionPrefs target.
        assertEquals(0, prefs.all.size)
        val err = UBBidRequestError("none")
        CallbackDispatcher(UnifiedBidding.PrebidListener { b, e -> log += b; log += e }, 0).onPrebidResult(null, err)
        CallbackDispatcher(com.zalbeto.ads.ConsentCallback { log += it }, 0).onConsentInfoUpdateFailure(FormError(1, "x"))
        // Runs work queued on the main looper before the log is checked. The expected list holds
        // the prebid listener's two arguments, null and the error, followed by false from the
        // consent callback.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(null, err, false), log)
        // For input 1,000,000 the call must return 44,100.
        assertEquals(44_100L, CallbackDispatcher(FlacStreamMetadata(44_100, 1_000_000), 0).timeUsToTargetTime(1_000_000))
        // The macro "[P]" is replaced by its value, so "u?p=[P]" becomes "u?p=7".
        assertEquals("u?p=7", CallbackDispatcher(MacroInjector(), 0).apply(SimpleEntry("[P]", "7"), "u?p=[P]"))
        val resp = c_2.a_2()
        // The continuation must hand back the very object the dispatcher was built with.
        assertSame(resp, CallbackDispatcher(resp, 0).then(b_2()).result)
        val payload = payload.Payload()
        assertSame(payload, CallbackDispatcher(object : payload.PayloadProcessor {}, 3).apply(payload))
        val holder = AccessibilityHolder().apply { autoCompleteTextView = AutoCompleteTextView(ctx).apply { inputType = 0 }; iconView = View(ctx) }
        CallbackDispatcher(holder, 4).onTouchExplorationStateChanged(true)
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, which the icon must have once touch
        // exploration is turned on.
        assertEquals(2, holder.iconView.importantForAccessibility)
    }

    @Test
    fun callbackDispatcher2ReachesEachTarget() {
        val sink = events.EventSink { log += it }
        // The same sink is both targets, so one delivery logs two entries.
        CallbackDispatcher2(0, sink, sink).deliver(null)
        assertEquals(2, log.size)
        val fm = com.google.firebase.messaging.f_2(); val intent = android.content.Intent("x")
        CallbackDispatcher2(0, fm, intent).onComplete(Tasks.forResult<Void>(null)); assertSame(intent, fm.lastIntent)
        val reqs = com.google.firebase.messaging.u_2().apply { b["k"] = 1 }
        // The entry stored under "k" must be gone once the continuation runs.
        CallbackDispatcher2(0, reqs, "k").then(Tasks.forResult(1)); assertEquals(0, reqs.b.size)
        val cache = config.ConfigCache(); val container = b_2()
        assertSame(container, CallbackDispatcher2(0, cache, container).then(Any() as Any?).result)
        assertSame(container, cache.cachedTask.result)
        val meta = d_2(ctx.getSharedPreferences("rc", 0))
        // One preferences object is reused, so each assertion sees the status written in that
        // iteration: success gives -1, a throttled fetch 2, any other failure 1.
        for ((task, status) in listOf(Tasks.forResult(1) to -1, Tasks.forException<Int>(FirebaseRemoteConfigFetchThrottledException("t")) to 2, Tasks.forException<Int>(Exception()) to 1)) {
            CallbackDispatcher2(5, c_2(meta), Date(99)).then(task)
            assertEquals(status, meta.a.getInt("last_fetch_status", 0))
        }
        // Date(99) must be stored as the fetch time in milliseconds.
        assertEquals(99L, meta.a.getLong("last_fetch_time_in_millis", 0))
        // Cleared so the next check sees only the consumer entries.
        log.clear()
        CallbackDispatcher2(10, NonNullConsumer<Any> { log += "a$it" }, NonNullConsumer<Any> { log += "b$it" }).accept(1)
        // Both consumers receive the value, the first one before the second.
        assertEquals(listOf("a1", "b1"), log)
    }

    @Test
    fun otherRunnablesReachTheirTargets() {
        val (t1, t2) = 0x7f0a0001 to 0x7f0a0002
        val v1 = View(ctx).apply { setTag(t2, "old") }; val v2 = View(ctx)
        // Kind 5 must stamp both views with a Long under t1 and clear the "old" value under t2 on
        // the first view.
        TaskRunnable(5, tags.TagHolder().apply { timestampTagId = t1; clearedTagId = t2 }, arrayOf(v1, v2)).run()
        assertEquals(listOf(true, null), listOf(v1.getTag(t1) is Long && v2.getTag(t1) is Long, v1.getTag(t2)))
        val face = android.graphics.Typeface.DEFAULT
        TaskRunnable(13, object : androidx.core.content.res.ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(t: android.graphics.Typeface) { log += t }
            override fun onFontRetrievalFailed(r: Int) {} }, face).run()
        val link = object : com.smaato.sdk.core.linkhandler.LinkHandler() {
            override fun handleUrlOnBackGround(u: String, ok: Runnable, fail: Runnable) { log += u; ok.run() } }
        app.ads.DispatchTask(link, Runnable { log += "ok" }, "https://x", Runnable {}, 16).run()
        val ctl = f2.b_2(null).apply { q.c = f2.b_2.OrientationHandler.Callback { a, o -> log += "$a $o" } }
        app.velmetro.DispatchTask(ctl, true, W1.x_2.LANDSCAPE, W1.n_2 { log += it }, 4).run()
        // Entries follow run order: the font, the url, the success runnable's text, the
        // orientation callback's text, and the value the last runnable logs.
        assertEquals(listOf(face, "https://x", "ok", "true LANDSCAPE", W1.p_2.b_2.a), log)
    }

    @Test
    fun statusSaverClickRouterTextFieldKinds() {
        val input = textfield.InputField().apply { editText = android.widget.EditText(ctx).apply { setText("abc") }; refresh() }
        app.statussaver.ClickRouter(input, 1).onClick(View(ctx))
        val pw = textfield.PasswordField().apply { textView = android.widget.EditText(ctx).apply { setText("secret")
            transformationMethod = android.text.method.PasswordTransformationMethod.getInstance(); setSelection(3) } }
        app.statussaver.ClickRouter(pw, 3).onClick(View(ctx))
        // After the clicks the input field is empty with its end icon hidden, and the password
        // field shows its text while keeping the selection end at 3.
        assertEquals(listOf("", false, true, 3), listOf(input.editText.text.toString(), input.endIconVisible, pw.passwordShown, pw.textView.selectionEnd))
    }
}
