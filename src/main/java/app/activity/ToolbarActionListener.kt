/*
 * Handles three toolbar clicks, picked by the action number given at construction. Action 0 opens
 * the app-select popup anchored to the header, 1 opens settings and finishes this activity, and
 * any other value finishes the task's activities.
 */
package app.activity

import android.content.Intent
import android.view.View
import app.statussaver.ActionConfig
import app.statussaver.StatusPrefs
import com.example.statussaver.R
import com.example.statussaver.view.MainActivity
import com.example.statussaver.view.activity.SettingsActivity
import androidx.appcompat.widget.PopupMenu
import utils.ActivityUtils

class ToolbarActionListener(private val activity: MainActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The popup opens if either package is installed; AppSelectMenuListener checks the
                // chosen app's own install status.
                if (ActivityUtils.isPackageExist(activity, ActionConfig.whatsAppPackage) || ActivityUtils.isPackageExist(
                        activity, ActionConfig.businessPackage
                    )
                ) {
                    val mPopup =
                        PopupMenu(activity, activity.binding.headerContainer)
                    val menu = mPopup.menu

                    mPopup.menuInflater.inflate(R.menu.select_menu, menu)

                    val selectedApp = StatusPrefs.getSelectedApp(activity)

                    // The checked item and the title follow the stored selection; if the selection
                    // matches neither string, nothing is checked and the title is left as is.
                    if ("WA".equals(selectedApp)) {
                        val item = menu.findItem(R.id.wpstatus)
                        item.isChecked = true
                        activity.binding.titleText.text = "WA"
                    }

                    if ("WsBusiness".equals(selectedApp)) {
                        val item = menu.findItem(R.id.wpbstatus)
                        item.isChecked = true
                        activity.binding.titleText.text = activity.getString(R.string.wa_business)
                    }

                    mPopup.setOnMenuItemClickListener(AppSelectMenuListener(activity))

                    // show the popup unless it is already showing
                    mPopup.show()
                } else {
                    ActivityUtils.showToast(activity, activity.getString(R.string.not_installed_whatsapp))
                }
            }
            1 -> {
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
                // Finishing main means pressing back in settings does not return to this instance.
                activity.finishAfterTransition()
            }
            else -> {
                // Any action besides 0 and 1, such as 2, closes this activity and those below it
                // with the same affinity.
                activity.finishAffinity()
            }
        }
    }
}
