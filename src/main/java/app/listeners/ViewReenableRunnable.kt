/*
 * Posted to run later and set a view enabled again; source is stored on the object, but run never
 * reads it.
 */
package app.listeners

import android.view.View

/**
 * Re-enables a save button disabled against double taps. [source] tells which grid posted it
 * (2 images, 3 videos); both re-enable the same way.
 */
class ViewReenableRunnable(private val view: View, @JvmField val source: Int) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
