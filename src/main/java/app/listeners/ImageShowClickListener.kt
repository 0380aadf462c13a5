/*
 * Handles the image viewer's buttons, with the constructor's mode choosing close, share to one
 * app, share anywhere, save or delete. Saving goes through the shared ClickCounter, so some saves
 * call StatusFileSaver at once. Others first prepare an ad and show a loading dialog, then hand
 * off to DialogDismissRunnable, which either shows the ad with ImageShowAdCallback or saves
 * directly. Deletion depends on the platform version: newer systems ask the user through a
 * MediaStore delete request, while older ones delete the file in place.
 */
package app.listeners

import android.app.Dialog
import android.app.PendingIntent
import android.content.IntentSender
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
import com.example.statussaver.view.activity.ImageShowActivity
import java.io.File

/**
 * The mode is fixed for each instance, so each button gets its own listener. Any value other than
 * 0 to 3 means delete.
 */
class ImageShowClickListener(private val activity: ImageShowActivity, private val mode:Int):View.OnClickListener {


    override fun onClick(view: View?) {
        when(mode){

            0->{
                activity.finish()
            }
            1->{
                // Sends the file to the package in ActionConfig.targetPackage, while mode 2 offers
                // a general share.
                ActivityUtils.shareToApp(activity, Uri.parse(activity.path), ActionConfig.targetPackage)
            }
            2->{
                ActivityUtils.shareFile(activity, Uri.parse(activity.path))
            }

            3->{
                // The one-second lock stops rapid taps from counting twice and from starting
                // overlapping saves or dialogs.
                view?.apply {
                    isEnabled = false // Disable the button
                    postDelayed({ isEnabled = true }, 1000L) // Re-enable after 1 seconds
                }

                // The counter is raised before the network check, so offline saves also advance
                // it. Trace: clicks 1 and 2 save at once, click 3 (odd) takes the ad path, click 4
                // saves, and click 5 takes the ad path again.
                ClickCounter.clickCount++

                if(ActivityUtils.isNetworkAvailable(activity,activity)){


                    if (ClickCounter.clickCount > 2) {
                        if (ClickCounter.clickCount % 2 == 0) {

                            activity.binding.saveLayout.visibility=View.GONE
                            StatusFileSaver.saveImage(activity, Uri.parse(activity.path), activity.name)
                        } else {

                            // Starts loading an ad now. After the 1.5 second wait,
                            // DialogDismissRunnable checks ActivityHelper.isReady and either shows
                            // the ad or saves directly.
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
                                DialogDismissRunnable(dialog,activity),
                                1500L // 1.5 seconds in milliseconds
                            )
                        }

                    } else {
                        activity.binding.saveLayout.visibility=View.GONE
                        StatusFileSaver.saveImage(activity, Uri.parse(activity.path), activity.name)
                    }
                }
                else{
                    // When offline, the ad path is skipped and the file is saved straight away.
                    activity.binding.saveLayout.visibility=View.GONE
                    StatusFileSaver.saveImage(activity, Uri.parse(activity.path), activity.name)
                }


            }


            else->{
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

                        try {
                            // A failed send is ignored, so the file stays and no message appears.
                            activity.startIntentSenderForResult(pendingIntent.intentSender, 100, null, 0, 0, 0);
                        } catch (e: IntentSender.SendIntentException) {
                        }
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
                            ImageMediaScanListener())



                        // The toast and close happen only when delete returned true. On failure
                        // the viewer stays open, although the scan has already been requested.
                        if(dele) {

                            ActivityUtils.showToast(activity,"Deleted Successfully")
                            activity.finish()
                        }

                    }




                }
            }
        }
    }
}
