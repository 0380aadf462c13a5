/*
 * Receives the MobileAds initialization callback and writes one debug line under the app tag
 * listing the names of the adapters that reported.
 */
package statuses

import android.util.Log
import app.statussaver.ActionConfig
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Told by MobileAds when its initialization is over; logs the adapters' states. */
class AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Log.d(ActionConfig.TAG, "Mobile Ads initialized: ${initializationStatus.adapterStatusMap.keys}")
    }
}
