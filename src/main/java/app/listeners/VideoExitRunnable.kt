/*
 * Runs as a posted task that dismisses the given dialog and then leaves the video viewer. If an ad
 * is ready, it shows the ad with VideoExitAdCallback, otherwise the viewer finishes. Unlike the
 * image exit path, this one sets no exit flag on ActivityHelper.
 */
package app.listeners

import android.app.Dialog
import app.openad.ActivityHelper
import com.example.statussaver.view.activity.VideoShowActivity

// Shows a loaded ad before leaving the screen, otherwise just closes it
class VideoExitRunnable(private val activity: VideoShowActivity, private val dialog: Dialog): Runnable {
    override fun run() {
        // Both checks skip the work, dialog included, once the viewer is finishing or already
        // destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()

            if (ActivityHelper.isReady()) {
                ActivityHelper.show(activity, VideoExitAdCallback(activity))
            } else if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }
}
