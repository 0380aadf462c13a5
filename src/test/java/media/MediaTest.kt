/*
 * Tests a subtitle decoder's input and output queues and the fan-out of a media event dispatcher.
 * Dec records each decoded timestamp and always yields one fixed "hi" cue, and its output flag
 * decides whether a decoded buffer gives output. subtitleDecoderQueues steps the queues through
 * position changes, end of stream, release and flush, and counts free buffers at each step. The
 * event test registers proxy listeners on the main handler and on a background handler. It checks
 * that each notify call reaches both, with window index 3, on that listener's own thread.
 */
package media

import android.os.*
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.text.Cue
import media.decoder.*
import media.events.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    class Dec : SimpleDecoder() {
        val decoded = mutableListOf<Long>()
        var output = true
        override fun decode(inputBuffer: InputBuffer) { decoded += inputBuffer.timeUs }
        override fun createSubtitle() = StaticSubtitle(listOf(Cue.Builder().setText("hi").build()))
        override fun shouldDecodeOutput() = output
        override fun getName() = "test"
    }

    // Takes a free input buffer, stamps its time and flags, and queues it. The !! fails when the
    // pool is empty.
    private fun Dec.queue(timeUs: Long, flags: Int = 0) = dequeueInputBuffer()!!.let { it.timeUs = timeUs; it.setFlags(flags); queueInputBuffer(it) }

    @Test
    fun subtitleDecoderQueues() {
        val d = Dec()
        d.queue(3000); d.queue(1000); d.queue(500, C.BUFFER_FLAG_DECODE_ONLY)
        // The pool holds ten buffers: three queued leave seven, and the decode-only buffer is
        // handed straight back, giving eight.
        assertEquals(8, d.availableInputBuffers.size) // decode-only is back
        // Buffers are taken in time order, not queue order: at position 2000 only 1000 is due,
        // although it was queued after 3000.
        d.setPositionUs(2000)
        val first = d.dequeueOutputBuffer()!!
        assertEquals(listOf(1000L), d.decoded)
        // The cue starts at the buffer time 1000, so 999 still gives no cues.
        assertTrue(first.getCues(999).isEmpty())
        assertEquals("hi", first.getCues(1000)[0].text)
        assertNull(d.dequeueOutputBuffer()) // 3000 lies ahead
        d.setPositionUs(Long.MAX_VALUE)
        d.queue(0, C.BUFFER_FLAG_END_OF_STREAM); d.queue(2500)
        assertEquals(2500L, d.dequeueOutputBuffer()!!.timeUs) // end of stream sorts last
        // There are two output buffers, and both are held (first and the 2500 one), so nothing can
        // come out until one is released.
        assertNull(d.dequeueOutputBuffer()) // both outputs are out
        first.release()
        d.output = false
        // Releasing first frees an output buffer. With output off, 3000 is decoded but gives
        // nothing, so the next output is the end-of-stream buffer.
        assertTrue(d.dequeueOutputBuffer()!!.isEndOfStream) // 3000: no output
        assertEquals(listOf(1000L, 2500L, 3000L), d.decoded)
        repeat(10) { d.queue(it.toLong()) }
        // Ten queued buffers empty the pool, so no input buffer is free.
        assertNull(d.dequeueInputBuffer())
        d.flush()
        // flush returns every queued input buffer to the pool.
        assertEquals(10, d.availableInputBuffers.size)
    }

    @Test
    fun eventsReachListenersOnTheirHandlers() {
        val got = CopyOnWriteArrayList<String>()
        // The proxy records the tag, the method name, the first argument (the window index),
        // whether the second is set, any IOException messages and the calling thread. It returns
        // null because the listener methods are void.
        fun listener(tag: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MediaEventListener::class.java)) { _, m, a ->
            got += "$tag ${m.name} ${a[0]} ${a[1] != null} ${a.filterIsInstance<IOException>().map { it.message }} ${Thread.currentThread().name}"; null
        } as MediaEventListener
        val bg = Handler(HandlerThread("bg").apply { start() }.looper)
        val base = MediaEventDispatcher()
        base.listenerList += MediaEventDispatcher.ListenerHolder(Handler(Looper.getMainLooper()), listener("A"))
        base.listenerList += MediaEventDispatcher.ListenerHolder(bg, listener("B"))
        // The derived dispatcher keeps the registered holders and stamps every event with window
        // index 3 and this period.
        val d = base.withMediaPeriod(3, MediaPeriodId())
        val info = LoadEventInfo2(); val data = MediaLoadData2()
        d.notifyLoadStarted(info, data); d.notifyLoadCompleted(info, data); d.notifyLoadCanceled(info, data)
        d.notifyLoadError(info, data, IOException("boom"), true); d.notifyUpstreamDiscarded(data)
        // The background handler runs in post order, so when this latch counts down, every event
        // already queued for B has been delivered.
        assertTrue(CountDownLatch(1).also { l -> bg.post { l.countDown() } }.await(5, TimeUnit.SECONDS))
        // A's handler is on the main looper, which is the test thread, and B's is on the thread
        // named "bg".
        for ((tag, thread) in listOf("A" to Thread.currentThread().name, "B" to "bg"))
            assertEquals(listOf("LoadStarted", "LoadCompleted", "LoadCanceled", "LoadError", "UpstreamDiscarded").map {
                "$tag on$it 3 true ${if (it == "LoadError") "[boom]" else "[]"} $thread" }, got.filter { it.startsWith(tag) })
        // Stops the background thread once its queue has drained.
        bg.looper.quitSafely()
    }
}
