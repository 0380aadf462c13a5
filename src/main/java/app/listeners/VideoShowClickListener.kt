/*
 * Handles the video viewer's buttons, with mode choosing close, delete, share anywhere, share to
 * one app or save. The mode numbers differ from the image listener's. Saving shares ClickCounter
 * with the image viewer: some saves run at once, while others prepare an ad, show a loading dialog
 * and hand off to VideoDismissRunnable, which shows the ad with VideoShowAdCallback or saves. Each
 * save picks saveVideoToMediaStore on API 30 and above and saveVideoFile below it. Deletion asks
 * the user through MediaStore on newer systems and deletes the file directly on older ones.
 */
package app.listeners

import android.app.Dialog
import android.app.PendingIntent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.openad.ActivityHelper
import app.statussaver.ActionConfig
import app.statussaver.ClickCounter
import app.statussaver.StatusFileSaver
import utils.ActivityUtils
import com.example.statussaver.R
import com.example.statussaver.view.activity.VideoShowActivity
import java.io.File

class VideoShowClickListener(private val activity: VideoShowActivity, private val mode:Int):View.OnClickListener {


    override fun onClick(view: View?) {

        when(mode){

            0->{
                // Closing goes through the activity's closeScreen rather than finish.
                activity.closeScreen()

            }

            1->{
                // Greater than Q means API 30 and above, where deletion goes through a MediaStore
                // delete request instead of File.delete.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {



                    val myFile = File(activity.path)
                    // A path containing ".mp4" anywhere is looked up as a video content URI, and
                    // every other path as an image content URI.
                    val videoUriDelete=if(activity.path.contains(".mp4")) ActivityUtils.getVideoContentUri(activity,myFile.getAbsolutePath()) else ActivityUtils.getImageContentUri(activity,myFile.getAbsolutePath())

                    // Add uris to the list to be deleted
                    val urisList = ArrayList<Uri?>()
                    urisList.add(videoUriDelete)



                    // create a pending intent for the system to request user's permission for
                    // the deletion of an uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The system shows its own confirmation, and the outcome reaches the
                        // activity's onActivityResult with request code 100.
                        val pendingIntent: PendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(),urisList)

                        // Unlike the image listener, this send has no catch block around it.
                        activity.startIntentSenderForResult(pendingIntent.intentSender, 100, null, 0, 0, 0);
                    }



                }
                else
                {
                    val file = File(activity.path)

                    // If the file is missing, nothing happens: no scan, no toast and no finish.
                    if (file.exists()) {
                        val dele=  file.delete()
                        // Rescans the path after deletion so the media store can update its entry.
                        // The listener ignores the result.
                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(activity.path),
                            arrayOf("*/*"),
                            VideoMediaScanListener())



                        // The toast and close happen only when delete returned true. On failure
                        // the viewer stays open.
                        if(dele) {

                            ActivityUtils.showToast(activity,"Deleted Successfully")
                            activity.finish()
                        }

                    }




                }
            }

            2->{
                // Mode 2 offers a general share, while mode 3 sends only to
                // ActionConfig.targetPackage.
                ActivityUtils.shareFile(activity, Uri.parse(activity.path))
            }

            3->{
                ActivityUtils.shareToApp(activity, Uri.parse(activity.path), ActionConfig.targetPackage)
            }

            else->{


                // The one-second lock stops rapid taps from counting twice and from starting
                // overlapping saves or dialogs.
                view?.apply {
                    isEnabled = false // Disable the button
                    postDelayed({ isEnabled = true }, 1000L) // Re-enable after 1 seconds
                }

                if(ActivityUtils.isNetworkAvailable(activity,activity)){

                    // Unlike the image listener, the counter rises only when a network is
                    // available, so offline saves leave it unchanged. Trace: online clicks 1 and 2
                    // save at once, click 3 (odd) takes the ad path, click 4 saves, and click 5
                    // takes the ad path again.
                    ClickCounter.clickCount++


                    if (ClickCounter.clickCount > 2) {
                        if (ClickCounter.clickCount % 2 == 0) {

                            activity.binding.saveLayout.visibility=View.GONE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                StatusFileSaver.saveVideoToMediaStore(activity, Uri.parse(activity.path), activity.name)

                            } else {
                                StatusFileSaver.saveVideoFile(activity, Uri.parse(activity.path), activity.name)
                            }
                        } else {

                            // Starts loading an ad now. After the 1.5 second wait,
                            // VideoDismissRunnable checks ActivityHelper.isReady and either shows
                            // the ad or saves.
                            ActivityHelper.prepare(activity)

                            var dialog= Dialog(activity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            // The dialog cannot be cancelled, so it stays until the posted task
                            // dismisses it.
                            dialog.setCancelable(false)
                            dialog.setContentView(R.layout.loading_dialog)
                            dialog.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            dialog.getWindow()?.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT ));

                            dialog.show()

                            Handler(Looper.getMainLooper()).postDelayed(
                                VideoDismissRunnable(dialog, activity),
                                1500L // 1.5 seconds in milliseconds
                            )

                        }

                    } else {
                        // The first two online clicks save directly without preparing an ad.
                        activity.binding.saveLayout.visibility=View.GONE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            StatusFileSaver.saveVideoToMediaStore(activity, Uri.parse(activity.path), activity.name)

                        } else {
                            StatusFileSaver.saveVideoFile(activity, Uri.parse(activity.path), activity.name)
                        }
                    }
                }
                else{
                    // When offline, the ad path is skipped and the video is saved straight away.
                    activity.binding.saveLayout.visibility=View.GONE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        StatusFileSaver.saveVideoToMediaStore(activity, Uri.parse(activity.path), activity.name)

                    } else {
                        StatusFileSaver.saveVideoFile(activity, Uri.parse(activity.path), activity.name)
                    }
                }


            }
        }
    }
}
