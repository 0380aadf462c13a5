/*
 * Treats a closed and a skipped interstitial alike: it calls navigateToMain on the
 * SettingsActivity unless that activity is already finishing.
 */
package app.listeners

import app.openad.ActionCallback
import com.example.statussaver.view.activity.SettingsActivity

/**
 * Leaves the settings screen for the main screen after the exit interstitial, closed or skipped.
 */
class SettingsExitAdCallback(private val activity: SettingsActivity) : ActionCallback {
    override fun onAdClosed() {
        if (!activity.isFinishing) activity.navigateToMain()
    }

    override fun onAdSkipped() {
        if (!activity.isFinishing) activity.navigateToMain()
    }
}
