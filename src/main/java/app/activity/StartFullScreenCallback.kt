package app.activity

import app.openad.ActivityHelper
import com.example.statussaver.view.StartActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class StartFullScreenCallback(private val activity: StartActivity) :
    FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        activity.interstitialAd = null
        ActivityHelper.isStartAdShowing = false
        activity.navigateToMain()
    }

    /**
     * Like dismissal, a failed show clears the ad and goes on to main.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        activity.interstitialAd = null
        ActivityHelper.isStartAdShowing = false
        activity.navigateToMain()
    }

    override fun onAdShowedFullScreenContent() {
        // ActivityHelper.isStartAdShowing is true from when the ad shows until it is dismissed or
        // fails.
        ActivityHelper.isStartAdShowing = true
    }
}
