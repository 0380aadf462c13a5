/*
 * Treats a closed and a skipped interstitial alike by calling closeScreen, which releases the
 * player and then finishes the viewer.
 */
package app.listeners

import app.openad.ActionCallback
import com.example.statussaver.view.activity.VideoShowActivity

/**
 * Ends the video viewer after its exit interstitial, whether it was closed or skipped.
 */
class VideoExitAdCallback(private val activity: VideoShowActivity) : ActionCallback {
    override fun onAdClosed() {
        activity.closeScreen()
    }

    override fun onAdSkipped() {
        activity.closeScreen()
    }
}
