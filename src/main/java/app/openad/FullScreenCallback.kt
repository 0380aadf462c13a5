package app.openad

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(val appOpenManager: AppOpenAdManager) : FullScreenContentCallback()  {
    override fun onAdDismissedFullScreenContent() {
        // Clear before loadAd, which returns early while an ad is held.
        appOpenManager.appOpenAd = (null)
        ActivityHelper.skipAppOpenAd = false
        Log.e("CHECK_ADD1","onAdDismissedFullScreenContent")
        appOpenManager.loadAd()
    }

    /**
     * The ad stays set after a failed show, so loadAd will not request another.
     */
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        Log.e("CHECK_ADD1","onAdFailedToShowFullScreenContent")

    }

    override fun onAdShowedFullScreenContent() {
       Log.e("CHECK_ADD1","onAdShowedFullScreenContent")
       ActivityHelper.skipAppOpenAd = false
    }
}
