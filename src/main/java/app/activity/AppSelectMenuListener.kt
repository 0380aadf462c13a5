package app.activity

import android.view.MenuItem
import app.statussaver.StatusPermissionHelper
import app.statussaver.StatusPrefs
import com.example.statussaver.R
import com.example.statussaver.view.MainActivity
import com.google.android.material.tabs.g_2
import n.W_2
import statuses.MainViewModel
import statuses.RefreshImagesCoroutine
import utils.ActivityUtils
import xa.f_2

class AppSelectMenuListener(private val activity: MainActivity) :
    g_2, W_2 {

    /**
     * Any item whose title is not exactly "WA" is handled as the business app. The choice is
     * stored only when the matching package is installed.
     */
    override fun onMenuItemClick(menuItem: MenuItem) {
        val isWhatsApp = menuItem.title == "WA"

        if (isWhatsApp) {
            if (ActivityUtils.isPackageExist(activity, "com.whatsapp")) {
                StatusPrefs.getPreferences(activity).edit().putString(StatusPrefs.KEY_SELECTED_APP, "WA").apply()
                // The permission dialog opens only when the chosen app's stored keyword is empty,
                // after the new choice has been saved.
                if (StatusPrefs.getWhatsAppKeyword(activity).equals("", false)) {
                    StatusPermissionHelper.showPermissionDialog(activity)
                }
                activity.binding.titleText.text = "WA"
            } else {
                ActivityUtils.showToast(activity, activity.getString(R.string.not_installed_whatsapp))
            }
        } else {
            if (ActivityUtils.isPackageExist(activity, "com.whatsapp.w4b")) {
                StatusPrefs.getPreferences(activity).edit().putString(StatusPrefs.KEY_SELECTED_APP, "WsBusiness").apply()
                if (StatusPrefs.getBusinessKeyword(activity).equals("", false)) {
                    StatusPermissionHelper.showPermissionDialog(activity)
                }
                activity.binding.titleText.text = activity.getString(R.string.wa_business)
            } else {
                ActivityUtils.showToast(activity, activity.getString(R.string.not_installed_wa_business))
            }
        }

        // This refresh and both fetches run even when the package is missing and nothing was
        // stored, so they reload the previously selected app.
        val viewModel = activity.viewModel.value as MainViewModel
        // A failed refresh launch does not stop the status and reels fetches below.
        try {
            f_2.k(viewModel.coroutineScope, null, RefreshImagesCoroutine(viewModel, null), 3)
        } catch (e: Exception) {
            // a failed refresh launch is ignored
        }
        (activity.viewModel.value as MainViewModel).fetchStatuses()
        (activity.viewModel.value as MainViewModel).fetchReels()
    }
}
