/*
 * Gives MainActivity two callbacks: the tab-title strategy for its pager mediator, and the click
 * handler for the app-select popup. A menu click picks one of the two messaging apps by the item's
 * title. If that app is installed, it saves the choice in StatusPrefs, shows the permission dialog
 * when no keyword is stored, and updates the header title. Whatever the outcome, it then refreshes
 * images in the view model's scope and reloads statuses.
 */
package app.activity

import adapter.TabPagerAdapter
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import app.statussaver.StatusPermissionHelper
import app.statussaver.StatusPrefs
import com.example.statussaver.R
import com.example.statussaver.view.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import statuses.RefreshImagesCoroutine
import utils.ActivityUtils

class AppSelectMenuListener(private val activity: MainActivity) :
    TabLayoutMediator.TabConfigurationStrategy, PopupMenu.OnMenuItemClickListener {

    /** Titles each page's tab from TabPagerAdapter.titles. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes titles directly, so the adapter must not report more pages than titles
        // has entries.
        tab.text = activity.getString(TabPagerAdapter.titles[position])
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Any title other than exactly "WA" is treated as the business option.
        val isWhatsApp = menuItem.title == "WA"

        if (isWhatsApp) {
            if (ActivityUtils.isPackageExist(activity, "com.whatsapp")) {
                StatusPrefs.getPreferences(activity).edit().putString(StatusPrefs.KEY_SELECTED_APP, "WA").apply()
                // An empty stored keyword for the chosen app opens the permission dialog; a
                // non-empty one skips it.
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

        // The refresh runs even when the package is missing and nothing was saved, so the lists
        // reload for the previous selection.
        val viewModel = activity.viewModel
        try {
            viewModel.viewModelScope.launch { viewModel.RefreshImagesCoroutine() }
        } catch (e: Exception) {
            // a failed refresh launch is ignored
        }
        viewModel.loadStatuses()
        viewModel.notifySaved()
        // Returning true marks the click as handled.
        return true
    }
}
