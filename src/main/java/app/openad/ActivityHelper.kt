/*
 * Keeps at most one loaded interstitial in shared state. prepare starts a load that fills
 * interstitialAd, and show takes the ad out of the field before showing it, so each loaded ad is
 * shown at most once. Callers must prepare ahead of show; with nothing loaded, show reports a skip
 * at once. skipAppOpenAd is true from just before an ad is shown until it is dismissed or fails to
 * show. isExitAd is set by a back press and cleared when a shown ad ends.
 */
package app.openad

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The interstitial shown between actions (every other save, leaving a viewer or the settings).
 * [prepare] starts loading one, [isReady] tells whether one is loaded, and [show] shows it and
 * reports to an [ActionCallback]. While it shows, [skipAppOpenAd] keeps the app-open ad away.
 */
object ActivityHelper {
    const val AD_UNIT_ID: String = "/00000000/example_interstitial"

    /** True while an interstitial of this helper is on screen (the app-open ad must not show). */
    @JvmField
    var skipAppOpenAd: Boolean = false

    /** True when the interstitial being shown was requested for leaving a screen. */
    @JvmField
    var isExitAd: Boolean = false

    /** True while the start screen's interstitial is on screen. */
    @JvmField
    var isStartAdShowing: Boolean = false

    @JvmField
    var interstitialAd: InterstitialAd? = null

    @JvmField
    var isLoading: Boolean = false

    @JvmStatic
    fun isReady(): Boolean = interstitialAd != null

    /** Starts loading an interstitial unless one is loaded or loading. */
    @JvmStatic
    fun prepare(activity: Activity) {
        // isLoading stops a second request while one is in flight; both load callbacks clear it.
        if (interstitialAd != null || isLoading) return
        isLoading = true
        // The application context is used so the pending load does not hold on to the activity.
        val context: Context = activity.applicationContext
        try {
            InterstitialAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    interstitialAd = null
                    Log.d("ActivityHelper", "interstitial failed to load: " + error.message)
                }
            })
        } catch (e: Exception) {
            // If load throws before any callback is registered, nothing else would clear the flag,
            // and prepare would never load again.
            isLoading = false
        }
    }

    /** Back pressed on a viewer or settings: load an interstitial for the exit. */
    @JvmStatic
    fun handleBackPress(activity: Activity) {
        isExitAd = true
        prepare(activity)
    }

    /**
     * Shows the loaded interstitial and reports its end to [callback]; with none loaded (or a
     * failed show) the callback hears [ActionCallback.onAdSkipped] at once.
     */
    @JvmStatic
    fun show(activity: Activity, callback: ActionCallback) {
        val ad = interstitialAd
        // A finishing activity cannot host the ad, so this counts as a skip and the loaded ad is
        // kept for a later show.
        if (ad == null || activity.isFinishing) {
            callback.onAdSkipped()
            return
        }
        // Emptied before showing so the next prepare can load a fresh ad while this one is on
        // screen.
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                skipAppOpenAd = false
                isExitAd = false
                callback.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                skipAppOpenAd = false
                isExitAd = false
                callback.onAdSkipped()
            }
        }
        // Set just before the ad appears; both callbacks above reset it.
        skipAppOpenAd = true
        ad.show(activity)
    }
}
