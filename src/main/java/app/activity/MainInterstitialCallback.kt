/*
 * When an interstitial loads, it gets a paid-event logger tagged 27 and is stored in
 * ActivityHelper's shared field for later use. A failed load is only logged and leaves that field
 * unchanged.
 */
package app.activity

import ads.PaidEventLogger
import android.util.Log
import app.openad.ActivityHelper
import app.statussaver.ActionConfig
import com.example.statussaver.view.MainActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class MainInterstitialCallback(private val activity: MainActivity) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(ActionConfig.logTag, adError.message)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d(ActionConfig.logTag, "Media Ad was loaded.")
        interstitialAd.setOnPaidEventListener(PaidEventLogger(27))
        ActivityHelper.interstitialAd = interstitialAd
    }
}
