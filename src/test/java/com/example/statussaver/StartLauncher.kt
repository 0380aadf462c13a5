/*
 * A shared counter numbers the shots in screen order: the splash right after setup, the splash
 * again after it hands over, then MainActivity. Native graphics mode makes the draw produce real
 * pixels for the PNG files. If no screen is opened within the wait, the run fails with a message
 * instead of drawing MainActivity.
 */
package com.example.statussaver

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.example.statussaver.view.MainActivity
import com.example.statussaver.view.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): Robolectric plays the host. It creates the Application the manifest names,
 * starts the launcher activity, lets time pass until the splash hands over, and draws each screen reached
 * to target/screens/<n>-<Class>.png. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    private var shots = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        shot(start.get())
        var next = shadowOf(app).nextStartedActivity
        val until = System.currentTimeMillis() + 30_000
        // Polls every 50 ms of real time, idling the main looper, for at most 30 seconds.
        while (next == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
        }
        // The splash is drawn again in its final state before MainActivity is built from its
        // intent.
        shot(start.get())
        checkNotNull(next) { "the splash opened no screen" }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        shot(main.get())
    }

    /**
     * Lays the decor view out at a fixed 1080 by 1920, whatever the emulated display, draws it
     * into an ARGB bitmap and writes that as PNG.
     */
    private fun shot(activity: Activity) {
        val view = activity.window.decorView
        val width = 1080
        val height = 1920
        view.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Relative to the working directory, and mkdirs creates the folder on first use.
        val dir = File("target/screens").apply { mkdirs() }
        // Pre-increment numbers the files from 1, e.g. 1-StartActivity.png, 2-StartActivity.png,
        // 3-MainActivity.png.
        val file = File(dir, "${++shots}-${activity.javaClass.simpleName}.png")
        // PNG is lossless, so the quality of 100 has no effect, and use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name} -> $file")
    }
}
