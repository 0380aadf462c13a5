/*
 * Handles the start screen's interstitial load. Both outcomes cancel the activity's timer and hide
 * the progress bar. A failure goes straight to main, while a successful load shows the ad and
 * leaves dismissal to StartFullScreenCallback.
 */
package app.activity

import ads.PaidEventLogger
import android.util.Log
import android.view.View
import app.statussaver.ActionConfig
import com.example.statussaver.view.StartActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class StartInterstitialCallback(private val activity: StartActivity) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(ActionConfig.logTag, adError.message)
        activity.interstitialAd = null
        activity.timer.cancel()
        // cancel stops the timer's scheduled tasks, and purge removes the cancelled tasks from its
        // queue.
        activity.timer.purge()

        activity.binding.progressBar.visibility = View.GONE
        activity.navigateToMain()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d(ActionConfig.logTag, "Media Ad was loaded.")
        activity.interstitialAd = interstitialAd
        activity.interstitialAd?.setOnPaidEventListener(PaidEventLogger(28))
        activity.timer.cancel()
        activity.timer.purge()

        activity.binding.progressBar.visibility = View.GONE

        // If the activity is already finishing, the ad is stored but neither shown nor followed by
        // navigation.
        if (!activity.isFinishing) {
            activity.interstitialAd?.fullScreenContentCallback = StartFullScreenCallback(activity)
            // show returns Unit, so the elvis fallback runs only when interstitialAd is null at
            // this point; otherwise navigation happens in StartFullScreenCallback.
            activity.interstitialAd?.show(activity)
                ?: activity.navigateToMain()
        }
    }
}
