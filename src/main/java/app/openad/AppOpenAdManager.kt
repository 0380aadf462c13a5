/*
 * Holds a loaded app open ad and shows it over the current activity when the whole process returns
 * to the foreground. Activity callbacks track the on-screen activity. The process observer decides
 * at each start whether to show. loadAd requests a replacement through AdLoadCallback, which fills
 * appOpenAd. FullScreenCallback clears it after the ad closes or fails. Constructing the manager
 * registers both observers.
 */
package app.openad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.statussaver.data.MyApplication
import com.example.statussaver.view.StartActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/** Loads an app open ad and shows it when the app comes back to the foreground. */
class AppOpenAdManager(val globalClass: MyApplication) :
    Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Null means no unused ad is held; only a null value lets loadAd issue a request.
     */
    var appOpenAd: AppOpenAd? = null

    companion object {
        /**
         * Assigned in init, so reading it before the first manager is built throws.
         */
        lateinit var AD_UNIT_ID: String
    }

    lateinit var loadCallback: AdLoadCallback
    /**
     * Set on start and resume so it names the foreground activity when ON_START arrives; cleared
     * when any activity is destroyed.
     */
    var currentActivity: Activity? = null

    init {
        AD_UNIT_ID = "/00000000/app_open_ad_unit_placeholder"
        globalClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * A second call before the first load completes is not detected and issues another request.
     */
    fun loadAd() {
        // Do not load an ad if there is an unused one.
        if (appOpenAd != null) {
            return
        }

        loadCallback = AdLoadCallback(this)
        val request: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            globalClass, AD_UNIT_ID, request,
            1, loadCallback
        )
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * Acts only on the process-wide ON_START, and never while StartActivity is current or no
     * activity is known. Example: if skipAppOpenAd is set while an ad is held, nothing is shown,
     * and loadAd returns at once because the ad is still held.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_START) {
            if (currentActivity != null) {
                if (currentActivity !is StartActivity) {
                    Log.e("CHECK_ADD111", ActivityHelper.skipAppOpenAd.toString())

                    if (!ActivityHelper.skipAppOpenAd && appOpenAd != null && currentActivity !is StartActivity) {
                        Log.d("AppOpenManager", "Will show ad.")
                        Log.e("CHECK_ADD1", "SHOW")

                        // Attached before show so that a dismissal or failed show clears the ad
                        // and requests the next one.
                        val callback: FullScreenContentCallback = FullScreenCallback(this)
                        appOpenAd?.fullScreenContentCallback = callback

                        if (currentActivity != null) {
                            // Show the ad.

                            appOpenAd?.show(currentActivity!!)
                        }
                    } else {
                        Log.d("AppOpenManager", "Can not show ad.")
                        loadAd()

                    }
                }
            }
        }
    }
}
