/*
 * Handles the settings screen buttons, with mode choosing the action. The actions are: open
 * language selection, go back, show an info dialog, rate the app in the store, share an install
 * message, or open the privacy policy in a browser. Every external launch except language
 * selection sits in a try block that silently drops any failure.
 */
package app.listeners

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import app.databinding.DialogBinding
import app.statussaver.DialogDismissListener
import com.example.statussaver.view.activity.SelectLanguageActivity
import com.example.statussaver.view.activity.SettingsActivity

class SettingsClickListener(private val activity: SettingsActivity,private val mode:Int):View.OnClickListener {


    override fun onClick(view: View?) {

        when(mode){

            0->{
                activity.startActivity(Intent(activity,SelectLanguageActivity::class.java))
                // The settings screen is finished after starting the language screen, so going
                // back from there does not return to it.
                activity.finishAfterTransition()
            }

            1->{
                activity.onBackPressed()

            }


            2->{
                val binding:DialogBinding= DialogBinding.inflate(activity.getLayoutInflater())
                val dialog = Dialog(activity)

                // The dialog cannot be cancelled, so the only way out is the ok button, whose
                // listener holds the dialog.
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(binding.root)
                dialog.create()
                val listener = DialogDismissListener(dialog,0)
                binding.okButton.setOnClickListener(listener)
                dialog.show()

            }


            3->{
                try {
                    // The market scheme opens the store app for this package directly.
                    val uri: Uri = Uri.parse("market://details?id=${activity.packageName}")
                    val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                    // The store opens as a separate document task and is not kept in the back
                    // stack after the user leaves it.
                    myAppLinkToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    )
                    try {
                        activity.startActivity(myAppLinkToMarket)
                    } catch (e: ActivityNotFoundException) {
                        // Without a store app, the same details page opens over http instead.
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=${activity.packageName}")
                            )
                        )
                    }
                } catch (e: Exception) {
                }

            }

            4->{
                try {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    // The subject and text are fixed strings, and the text carries a store link to
                    // a fixed package id rather than packageName.
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Wa Status Saver")
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Install this App ). " + "\n\n" + "https://play.google.com/store/apps/details?id=com.statussaver.downloadstatus.videoimagesaver.storysaver"
                    )
                    activity.startActivity(Intent.createChooser(sendIntent, "Share this App"))
                } catch (e: Exception) {
                }

            }

          else->{
              try {
                  val browserIntent = Intent(
                      Intent.ACTION_VIEW,
                      Uri.parse("https://www.publisher.example/statussaver-privacy-policy")
                  )

                  activity.startActivity(browserIntent)
              } catch (e: Exception) {
              }
          }

        }
    }
}
