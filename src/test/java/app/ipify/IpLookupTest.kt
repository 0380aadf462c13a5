/*
 * Tests the public-IP lookup against a loopback HTTP server that answers with the caller's own
 * address, 127.0.0.1. Before each test the lookup's base-URL system property is pointed at that
 * server, and afterwards it is restored or cleared. The first test fires the shadowed
 * ConnectivityManager callbacks by hand and counts liveData emissions to move through online,
 * lost, back and failing states. The second test checks that building the ad SDK copies the lookup
 * result into its preferred country.
 */
package app.ipify

import android.content.Context
import android.net.ConnectivityManager
import com.sun.net.httpserver.HttpServer
import com.zalbeto.ads.AdSdk
import com.zalbeto.utils.SdkFixture.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** The public-IP lookup against a local ipify-like server that answers with the caller's address. */
@RunWith(RobolectricTestRunner::class)
class IpLookupTest {
    /**
     * Port 0 takes a free port. Binding to loopback makes the remote address, and so the expected
     * IP, 127.0.0.1.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Written by the test thread and read on the server's handler thread, hence volatile.
     */
    @Volatile private var down = false

    @Before
    fun startServer() {
        server.createContext("/") { ex ->
            // ipify answers JSON only when asked for it, with the address the request came from.
            val body = if (ex.requestURI.query == "format=json") "{\"ip\":\"${ex.remoteAddress.address.hostAddress}\"}" else ex.remoteAddress.address.hostAddress
            val bytes = body.toByteArray()
            // When down, the status becomes 503 but the body is still written.
            ex.sendResponseHeaders(if (down) 503 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // setProperty returns the earlier value, which is kept so that stop() can put it back.
        previousBaseUrl = System.setProperty(IpLookup.BASE_URL_SETTING, "http://127.0.0.1:${server.address.port}/")
    }

    private var previousBaseUrl: String? = null

    @After
    fun stop() {
        server.stop(0)
        // Puts back the earlier value, or removes the property if there was none.
        previousBaseUrl?.let { System.setProperty(IpLookup.BASE_URL_SETTING, it) } ?: System.clearProperty(IpLookup.BASE_URL_SETTING)
    }

    @Test
    fun fetchesWhenOnlineKeepsPreviousAndReportsFailure() {
        val app = RuntimeEnvironment.getApplication()
        val lookup = IpLookup.init(app)
        val seen = ArrayList<String?>()
        // Each published state adds one entry, so the list size tells how many updates arrived.
        lookup.liveData.observeForever { seen.add(it.currentIp) }
        idleUntil(10_000) { seen.size == 1 }
        assertEquals(listOf("127.0.0.1"), seen)

        // The network goes away: the address becomes the previous one.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // These are the callbacks the lookup registered with ConnectivityManager, invoked directly
        // below.
        val callbacks = shadowOf(cm).networkCallbacks
        callbacks.forEach { it.onLost(cm.activeNetwork!!) }
        idleUntil(10_000) { seen.size == 2 }
        // On loss the current address is cleared while the last good one moves to previousIp.
        assertNull(seen[1])
        assertEquals("127.0.0.1", lookup.state.previousIp)

        // Back online: asked again.
        callbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        idleUntil(10_000) { seen.size == 3 }
        assertEquals("127.0.0.1", seen[2])

        // Online, but the service fails: the failure is published as a cleared address.
        down = true
        callbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        idleUntil(10_000) { seen.size == 4 }
        assertNull(seen[3])
        assertEquals("127.0.0.1", lookup.state.previousIp)
    }

    @Test
    fun feedsTheAdSdkCountry() {
        // Resets the SDK's static flags so that build initialises again and the country must be
        // filled anew from the lookup.
        AdSdk.initialized = false
        AdSdk.preferredCountry = null
        AdSdk.Builder().build(RuntimeEnvironment.getApplication())
        idleUntil(10_000) { AdSdk.preferredCountry != null }
        assertEquals("127.0.0.1", AdSdk.preferredCountry)
    }
}
