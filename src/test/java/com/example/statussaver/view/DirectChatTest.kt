/*
 * Tests the direct-chat page, the fourth page of the main pager: the character counter, the phone
 * check and the built chat link, then the flag icon's offline toast and online wait dialog. The
 * second test runs a local HTTP server that answers every request with the caller's address as
 * JSON. It points the lookup base URL at that server through a system property, then restores the
 * property and stops the server in finally.
 */
package com.example.statussaver.view

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.example.statussaver.R
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import whatsapp.WhatsAppFragment
import java.net.InetSocketAddress
import java.time.Duration

/** The direct chat page of the main pager (WhatsAppFragment). */
@RunWith(RobolectricTestRunner::class)
class DirectChatTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun page(): WhatsAppFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 3 selects the chat page. Idling lets the pager create its fragment, and single
        // fails if there is not exactly one.
        main.binding.viewPager.currentItem = 3
        looper.idle()
        return main.supportFragmentManager.fragments.filterIsInstance<WhatsAppFragment>().single()
    }

    /**
     * Resets toasts first, so a null result means this click showed no toast.
     */
    private fun send(f: WhatsAppFragment): String? {
        ShadowToast.reset()
        f.binding.sendLayout.performClick()
        looper.idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun countsCharactersChecksTheNumberThenOpensTheChat() {
        val f = page()
        assertEquals("0 characters", f.binding.labelText.text.toString())
        f.binding.textInput.setText("hi there")
        assertEquals("8 characters", f.binding.labelText.text.toString())

        assertEquals("Please Enter Phone Number", send(f))
        // Two digits are rejected as a phone number.
        f.binding.phoneInput.setText("12")
        assertFalse(f.validPhone)
        assertEquals("Not A Valid Phone Number", send(f))

        // Ten digits pass, but with no app able to open the link, the not-available toast shows
        // and no activity starts.
        f.binding.phoneInput.setText("2015550123")
        assertTrue(f.validPhone)
        assertEquals(app.getString(R.string.not_available), send(f))
        assertNull(shadowOf(app).peekNextStartedActivity())

        // Registering an activity in that package that views https links makes the send
        // resolvable.
        val chat = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(chat)
        shadowOf(app.packageManager).addIntentFilterForActivity(chat,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        assertNull(send(f))
        val open = shadowOf(app).nextStartedActivity
        assertEquals("com.whatsapp", open.`package`)
        // A leading 1 is added to the number and the message is form-encoded, e.g. "2015550123"
        // becomes 12015550123 and the space in "hi there" becomes +.
        assertEquals("https://api.whatsapp.com/send?phone=12015550123&text=hi+there", open.dataString)
    }

    @Test
    fun flagIconSaysNoConnectionOfflineAndWaitsOnTheLookupOnline() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = "{\"ip\":\"${ex.remoteAddress.address.hostAddress}\"}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        // setProperty returns the old value, which finally uses to restore the property or clear
        // it.
        val previousBaseUrl = System.setProperty("ipify.base_url", "http://127.0.0.1:${server.address.port}/")
        try {
            val f = page()
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val online = cm.activeNetworkInfo
            // With a null active network, the icon reports no connection.
            shadowOf(cm).setActiveNetworkInfo(null)
            f.binding.flagIcon.performClick()
            assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast())

            shadowOf(cm).setActiveNetworkInfo(online)
            f.binding.flagIcon.performClick()
            val wait = ShadowDialog.getLatestDialog()
            assertTrue(wait.isShowing)
            // 1.5 seconds of looper time has to be enough for the lookup to finish and close the
            // wait dialog.
            looper.idleFor(Duration.ofMillis(1500))
            assertFalse(wait.isShowing)
            assertTrue(network.ConnectionTasks.lookup != null)
        } finally {
            previousBaseUrl?.let { System.setProperty("ipify.base_url", it) } ?: System.clearProperty("ipify.base_url")
            server.stop(0)
        }
    }
}
