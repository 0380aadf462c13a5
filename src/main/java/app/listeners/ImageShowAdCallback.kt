/*
 * Finishes a deferred image save once an ad ends, whether the user skipped it or closed it. Both
 * callbacks hide the save layout and save the viewer's path under its name.
 */
package app.listeners

import android.net.Uri
import android.view.View
import app.openad.ActionCallback
import app.statussaver.StatusFileSaver
import com.example.statussaver.view.activity.ImageShowActivity

class ImageShowAdCallback(private val activity: ImageShowActivity): ActionCallback {

    override fun onAdSkipped() {
        // The layout is hidden before the save starts, so the save button cannot be pressed a
        // second time.
        activity.binding.saveLayout.visibility=View.GONE

        StatusFileSaver.saveImage(activity, Uri.parse(activity.path), activity.name)
    }


    override fun onAdClosed() {
        activity.binding.saveLayout.visibility=View.GONE
        StatusFileSaver.saveImage(activity, Uri.parse(activity.path), activity.name)

    }
}
