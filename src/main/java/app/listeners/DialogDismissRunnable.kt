package app.listeners

import android.app.Dialog
import android.net.Uri
import android.view.View
import app.openad.ActivityHelper
import app.statussaver.StatusFileSaver
import com.example.statussaver.view.activity.ImageShowActivity

/**
 * Runs on the main thread 1.5 seconds after the loading dialog opens. It shows the ad if it is
 * ready, otherwise it saves at once.
 */
class DialogDismissRunnable(private val dialog: Dialog,private val activity: ImageShowActivity): Runnable {
    override fun run() {
        // A viewer closed or recreated meanwhile has lost its dialog window; the save is left to it.
        if (activity.isDestroyed) return
        dialog.dismiss() // Dismiss the loading dialog

        if(ActivityHelper.isReady()) {
            ActivityHelper.show(activity, ImageShowAdCallback(activity))
        }
        else
        {
            activity.binding.saveLayout.visibility=View.GONE
            StatusFileSaver.saveImage(activity, Uri.parse(activity.path), activity.name)
        }
    }
}
