/*
 * Reacts to the shown ad's full-screen events, resetting the manager's skip flag and, once the ad
 * closes or fails, clearing it and starting a new load.
 */
package app.openad

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(val appOpenManager: AppOpenAdManager) : FullScreenContentCallback()  {
    /**
     * The ad is cleared before loadAd, since loadAd returns at once while an ad is held.
     */
    override fun onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = (null)
        ActivityHelper.skipAppOpenAd = false
        Log.e("CHECK_ADD1","onAdDismissedFullScreenContent")
        appOpenManager.loadAd()
    }

    /**
     * A failed show drops the ad, as dismissal does, so loadAd requests another.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        Log.e("CHECK_ADD1","onAdFailedToShowFullScreenContent")
        appOpenManager.appOpenAd = (null)
        appOpenManager.loadAd()

    }

    override fun onAdShowedFullScreenContent() {
       Log.e("CHECK_ADD1","onAdShowedFullScreenContent")
       ActivityHelper.skipAppOpenAd = false
    }
}
