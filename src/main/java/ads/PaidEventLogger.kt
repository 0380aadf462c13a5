/*
 * Listens for paid-impression events of an ad, logs the value in micros with its source and
 * currency, then passes the value divided by 1000 to the application instance when get() returns
 * one.
 */
package ads

import android.util.Log
import app.statussaver.ActionConfig
import com.example.statussaver.data.MyApplication
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Logs the revenue of a paid interstitial impression and reports it to the analytics through
 * [MyApplication.trackAdImpression]. [source] tells which screen loaded the ad (27 main, 28 start).
 */
class PaidEventLogger(private val source: Int) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        Log.d(ActionConfig.logTag, "paid event ($source): ${adValue.valueMicros} micros ${adValue.currencyCode}")
        // trackAdImpression divides by 1000, so micros / 1000 arrive as currency units.
        MyApplication.instance.get()?.trackAdImpression(adValue.valueMicros / 1000)
    }
}
