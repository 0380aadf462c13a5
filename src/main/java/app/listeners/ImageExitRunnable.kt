/*
 * Runs as a posted task that dismisses the given dialog and then leaves the image viewer. If an ad
 * is loaded, it shows the ad with ImageExitAdCallback, otherwise the viewer finishes.
 */
package app.listeners

import android.app.Dialog
import app.openad.ActivityHelper
import com.example.statussaver.view.activity.ImageShowActivity

// Shows a loaded ad before leaving the screen, otherwise just closes it
class ImageExitRunnable(private val activity: ImageShowActivity, private val dialog: Dialog): Runnable {
    override fun run() {
        // If the viewer is already finishing when the task runs, nothing is done, and the dialog
        // is not dismissed here.
        if (!activity.isFinishing) {
            dialog.dismiss()

            if (ActivityHelper.isReady()) {
                // The flag is set before show, so it is already true while the exit ad runs.
                ActivityHelper.isExitAd = true
                ActivityHelper.show(activity, ImageExitAdCallback(activity))
            } else if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
