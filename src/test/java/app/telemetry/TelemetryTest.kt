/*
 * Tests crash recording, upload and stack-trace formatting against a loopback HTTP server that
 * stores each posted JSON body and answers with the number of events. Before each test the
 * event-log database and the uploader singleton are reset, so every test gets a fresh store and an
 * uploader that reads the URL property it sets. Events are written in the background, so the tests
 * poll with idleUntil before checking the pending list.
 */
package app.telemetry

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import com.zalbeto.utils.SdkFixture.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** Crash recording into the event log, its upload to the telemetry endpoint, and the stack-trace formatter. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    /**
     * Port 0 takes a free port on loopback.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val received = ArrayList<JSONObject>()

    @Before
    fun setUp() {
        server.createContext("/events") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // The handler runs on the server's thread while the test reads the list, hence the
            // lock.
            synchronized(received) { received.add(JSONObject(body)) }
            // Answers with the number of events it got.
            val reply = JSONObject(body).getJSONArray("events").length().toString().toByteArray()
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        // Clearing the static helper lets init open a fresh database.
        EventLogDatabase.dbHelper = null
        EventLogDatabase.init(RuntimeEnvironment.getApplication())
        // Clearing the singleton makes getInstance build a new uploader that sees this test's URL
        // property.
        EventUploader.instance = null
    }

    @After
    fun tearDown() {
        server.stop(0)
        EventLogDatabase.dbHelper.close()
        System.clearProperty(UploadConfig.URL_SETTING)
    }

    /**
     * The single frame placed in the bidding-kit auction class is what marks this crash as one to
     * record.
     */
    private fun biddingKitCrash(message: String) = IllegalStateException(message).apply {
        stackTrace = arrayOf(StackTraceElement("com.facebook.biddingkit.auction.Auction", "run", "Auction.java", 42))
    }

    @Test
    fun crashIsLoggedHandedOnAndUploaded() {
        var handedOn: Throwable? = null
        val handler = CrashReportHandler { _, e -> handedOn = e }
        val other = IllegalStateException("app bug")
        handler.uncaughtException(Thread.currentThread(), other)
        val crash = biddingKitCrash("bidder broke")
        handler.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, handedOn)
        // Only the bidding-kit crash is recorded.
        idleUntil(15_000) { EventLogDatabase.pendingEvents().isNotEmpty() }
        val logged = EventLogDatabase.pendingEvents()
        assertEquals(1, logged.size)
        // The recorded text starts with the handler's name followed by the throwable's toString;
        // on failure the message shows that text.
        assertTrue(logged[0].exception, logged[0].exception.startsWith("CrashReportHandler: java.lang.IllegalStateException: bidder broke\n"))

        System.setProperty(UploadConfig.URL_SETTING, "http://127.0.0.1:${server.address.port}/events")
        val uploader = EventUploader.getInstance()
        // Posting the schedule task on the main handler starts the upload. The wait ends once the
        // server has a body and the pending list is empty.
        uploader.mainHandler.post(uploader.scheduleTask)
        idleUntil(15_000) { synchronized(received) { received.isNotEmpty() } && EventLogDatabase.pendingEvents().isEmpty() }
        val event = received[0].getJSONArray("events").getJSONObject(0)
        assertEquals(logged[0].exception, event.getString("exception"))
        assertTrue(EventLogDatabase.pendingEvents().isEmpty())
        // After a success, the next retry waits the configured success delay.
        assertEquals(uploader.config.successDelay, uploader.retryDelay)
    }

    @Test
    fun unreachableEndpointIsHandled() {
        ErrorLogger.logMessage("Test", "kept")
        idleUntil(15_000) { EventLogDatabase.pendingEvents().isNotEmpty() }
        // The server is stopped before the URL points at it, so the connection fails.
        server.stop(0)
        System.setProperty(UploadConfig.URL_SETTING, "http://127.0.0.1:${server.address.port}/events")
        val uploader = EventUploader.getInstance()
        // get() waits for the task and would rethrow anything it threw, so getting past this line
        // shows the failure was handled inside the task.
        uploader.executor.submit(uploader.uploadTask).get()
        // The HttpRequestException is caught, the next try waits the failure delay and the event stays for it.
        assertEquals(uploader.config.failureDelay, uploader.retryDelay)
        assertTrue(received.isEmpty())
        assertEquals(1, EventLogDatabase.pendingEvents().size)
    }

    @Test
    fun longLinesKeepEveryCharacter() {
        // 3000 characters cycling through a to z.
        val message = (0 until 3000).map { 'a' + it % 26 }.joinToString("")
        val lines = StackTraces.formatStackTrace(biddingKitCrash(message)).split('\n')
        // The first line is "java.lang.IllegalStateException: " (33 characters) plus 3000, so 3033
        // characters. That splits into 1024, 1024 and 985.
        assertEquals(listOf(1024, 1024), lines.take(2).map { it.length })
        // Joining the three pieces gives the original line back, so nothing is lost or added at
        // the breaks.
        assertEquals("java.lang.IllegalStateException: $message", lines.take(3).joinToString(""))
        // Frame lines keep the standard tab and "at" form.
        assertEquals("\tat com.facebook.biddingkit.auction.Auction.run(Auction.java:42)", lines[3])
    }
}
