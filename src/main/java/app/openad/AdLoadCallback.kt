/*
 * Stores each successfully loaded app open ad in the manager, where onStateChanged can show it; a
 * failed load is only logged here.
 */
package app.openad

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AdLoadCallback(val appOpenManager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        Log.e("CHECK_ADD1","onAdFailedToLoad")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        appOpenManager.appOpenAd=(ad)
        Log.e("CHECK_ADD1","onAdLoaded")
    }
}
