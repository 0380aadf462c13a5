/*
 * Runs each kind-indexed runnable (TaskRunnable, CallbackTask, DeferredCallTask and ThreadsTask)
 * once for each kind and checks its effect on the target. Lambdas passed in as targets append to
 * the shared log list in run order. Flags, latches and references are read straight after each
 * synchronous run() call.
 */
package app.runnables

import app.mraid.ExpandCallback
import app.mraid.ExpandResult
import app.mraid.ResizeCallback
import app.mraid.ResizeResult
import app.velmetro.CallbackTask
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.criteo.publisher.L_2
import com.smaato.sdk.core.util.DeferredCallTask
import com.smaato.sdk.core.util.ThreadsTask
import com.smaato.sdk.core.util.fi.NullableSupplier
import com.smaato.sdk.core.util.fi.Supplier
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** The merged runnables (app/runnables TaskRunnable, velmetro CallbackTask, Smaato DeferredCallTask and ThreadsTask) reach their targets. */
@RunWith(RobolectricTestRunner::class)
class RunnablesTest {
    val log = mutableListOf<Any?>()

    @Test
    fun taskRunnableKindsReachTheirTargets() {
        // Kind 0 hands the expand callback an Error result; the cast would throw if any other
        // result type arrived.
        TaskRunnable(ExpandCallback { log += (it as ExpandResult.Error).action }, 0).run()
        TaskRunnable(ResizeCallback { log += (it as ResizeResult.Error).action }, 1).run()
        // Kind 18 reports the stream as prepared.
        TaskRunnable(HlsSampleStreamWrapper.Callback { log += "prepared" }, 18).run()
        val sink = object : L_2.Consumer { override fun a(bid: Any?) { log += bid }; override fun b() { log += "nobid" } }
        // The lambda turns the slot name into the bid, "bid-for-slot".
        val cdb = L_2(sink, { "bid-for-$it" }, "slot")
        // The second run adds nothing to log, neither a bid nor "nobid", so only the first run
        // delivers.
        TaskRunnable(cdb, 6).run(); TaskRunnable(cdb, 6).run()
        val info = PNAPIContentInfoView(RuntimeEnvironment.getApplication())
        // Kind 29 hides the info view, leaving it GONE.
        TaskRunnable(info, 29).run()
        assertEquals(listOf("expand", "resize", "prepared", "bid-for-slot"), log)
        assertEquals(android.view.View.GONE, info.visibility)
    }

    @Test
    fun callbackTaskAndSmaatoRunnablesReachTheirTargets() {
        val bid = Bid(1.5, null)
        // Kind 25 passes the bid or null to the listener unchanged.
        CallbackTask(25, BidResponseListener { log += it }, bid).run()
        CallbackTask(25, BidResponseListener { log += it }, null).run()
        assertEquals(listOf(bid, null), log)
        val ref = AtomicReference<Any?>(); val latch = CountDownLatch(1); val done = AtomicBoolean()
        // Kind 0 stores the supplier's value and counts the latch down from 1 to 0.
        DeferredCallTask(ref, NullableSupplier { "n" }, latch, 0).run()
        assertEquals("n" to 0L, ref.get() to latch.count)
        // Kind 1 stores the value and sets the done flag instead.
        DeferredCallTask(ref, Supplier { "s" }, done, 1).run()
        assertEquals("s" to true, ref.get() to done.get())
        for (id in 0..1) {
            val flag = AtomicBoolean()
            // Both kinds run the action and then set the flag, so the log gets 0 and 1 in loop
            // order.
            ThreadsTask({ log += id }, flag, id).run()
            assertEquals(true, flag.get())
        }
        assertEquals(listOf(bid, null, 0, 1), log)
    }
}
