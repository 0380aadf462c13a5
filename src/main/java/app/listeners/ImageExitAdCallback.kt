/*
 * Handles both ad outcomes the same way by finishing the ImageShowActivity; the isFinishing check
 * stops a second report from calling finish again.
 */
package app.listeners

import app.openad.ActionCallback
import com.example.statussaver.view.activity.ImageShowActivity

/**
 * Ends the image viewer after its exit interstitial, whether it was closed or skipped.
 */
class ImageExitAdCallback(private val activity: ImageShowActivity) : ActionCallback {
    override fun onAdClosed() {
        if (!activity.isFinishing) activity.finish()
    }

    override fun onAdSkipped() {
        if (!activity.isFinishing) activity.finish()
    }
}
