/*
 * Finishes a deferred video save once an ad ends, whether it was skipped or closed. Each callback
 * hides the save layout and then saves by one of two routes that depend on the platform version.
 */
package app.listeners

import android.net.Uri
import android.os.Build
import android.view.View
import app.openad.ActionCallback
import app.statussaver.StatusFileSaver
import com.example.statussaver.view.activity.VideoShowActivity

class VideoShowAdCallback(private val activity: VideoShowActivity): ActionCallback {

    override fun onAdSkipped() {
        activity.binding.saveLayout.visibility=View.GONE
        // API 30 and above saves through saveVideoToMediaStore, while older versions use
        // saveVideoFile. Both receive the same path and name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StatusFileSaver.saveVideoToMediaStore(activity, Uri.parse(activity.path), activity.name)

        }else {
            StatusFileSaver.saveVideoFile(activity, Uri.parse(activity.path), activity.name)

        }
    }

    /**
     * Closing the ad ends exactly as skipping it does, so the save runs whichever way the ad ends.
     */
    override fun onAdClosed() {
        activity.binding.saveLayout.visibility=View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StatusFileSaver.saveVideoToMediaStore(activity, Uri.parse(activity.path), activity.name)

        }else {
            StatusFileSaver.saveVideoFile(activity, Uri.parse(activity.path), activity.name)
        }
    }
}
