/*
 * Runs the real start path with no ad fill. It checks that the manifest's Application is
 * MyApplication, that the splash finishes and starts MainActivity with four tabs, and that the
 * application builds its analytics SDK and logs impressions.
 */
package com.example.statussaver

import android.os.Looper
import com.example.statussaver.data.MyApplication
import com.example.statussaver.view.MainActivity
import com.example.statussaver.view.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The start path: the manifest's Application, the splash, and MainActivity, with ads that have no fill. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun splashOpensMainWhenTheAdHasNoFill() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        var next = shadowOf(app).nextStartedActivity
        val until = System.currentTimeMillis() + 20_000
        // Polls in real time, idling the main looper, until the splash starts an activity or 20
        // seconds pass.
        while (next == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(start.get().isFinishing)
        // MainActivity is built from the intent the splash started.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, main.binding.tabs.tabCount)
    }

    @Test
    fun applicationBuildsTheSdkAndTracksAnImpressionInUnits() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertTrue(MyApplication.instance.get() === app)
        ShadowLog.clear()
        assertTrue(app.utilsSdk != null)
        // The logged value is the argument divided by 1000, e.g. 2500 becomes value=2.5.
        app.trackAdImpression(2500)
        assertTrue(ShadowLog.getLogsForTag("UtilsSdkAnalytics").any { it.msg.contains("value=2.5") })
    }
}
