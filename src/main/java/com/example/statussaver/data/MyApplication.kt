/*
 * Sets up app-wide ad and analytics services once per process: onCreate publishes a weak reference
 * to itself, starts Mobile Ads, loads an app-open ad and builds the utilsSdk that
 * trackAdImpression reports through.
 */
package com.example.statussaver.data

import com.zalbeto.utils.UtilsSdk
import com.example.statussaver.R
import com.google.android.gms.ads.MobileAds
import java.lang.ref.WeakReference
import java.util.ArrayList
import app.openad.AppOpenAdManager
import statuses.AdsInitListener
import statuses.BaseApplication

class MyApplication : BaseApplication() {


    override fun onCreate() {
        super.onCreate()
        instance = WeakReference(this)
        MobileAds.initialize(this, AdsInitListener())

        AppOpenAdManager(this).loadAd()
        utilsSdk = UtilsSdk.Builder(this)
            .setAppsFlyerKey(resources.getString(R.string.apps_flyer))
            .setDefaults(mapOf(
                "googleAdUnitInterstitial" to "/00000000/example_interstitial"
            ))
            .build()

    }


    /**
     * Does nothing while utilsSdk is null, such as before onCreate has run; the value is divided
     * by 1000, so 2500 is logged as 2.5.
     */
    fun trackAdImpression(value: Long) {
        utilsSdk?.let {
            // Track the ad impression event
            it.trackEvent(
                "Ad",
                "Ad logging impression",
                "google_\\/00000000/example_interstitial",
                value/1000.0
            )
        }
    }

    var utilsSdk: UtilsSdk? = null

    companion object {
        /**
         * Reads as null until onCreate stores this application in it.
         */
        var instance: WeakReference<MyApplication?> = WeakReference(null)
        private val items = ArrayList<Any>()
    }
}
