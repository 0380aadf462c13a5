package app.listeners

import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.view.View
import app.openad.ActivityHelper
import app.statussaver.StatusFileSaver
import com.example.statussaver.view.activity.VideoShowActivity

/**
 * Runs 1.5 seconds after the loading dialog opens. It shows the ad if loaded, otherwise it saves
 * the video directly so the save still happens.
 */
class VideoDismissRunnable(private val dialog: Dialog, private val activity: VideoShowActivity): Runnable {

    override fun run() {
        // A viewer closed or recreated meanwhile has lost its dialog window; the save is left to it.
        if (activity.isDestroyed) return
        dialog.dismiss() // Dismiss the loading dialog

        if(ActivityHelper.isReady()) {

            ActivityHelper.show(activity, VideoShowAdCallback(activity))
        }
        else
        {
            activity.binding.saveLayout.visibility=View.GONE
            // From API 30 the video is written through MediaStore; older versions use
            // saveVideoFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                StatusFileSaver.saveVideoToMediaStore(activity, Uri.parse(activity.path), activity.name)

            }else {
                StatusFileSaver.saveVideoFile(activity, Uri.parse(activity.path), activity.name)
            }
        }
    }
}
