/*
 * Splash screen that shows a progress bar, starts loading an interstitial ad and ticks a
 * ProgressTimerTask every 100 ms from the moment onCreate runs. The task and the ad callback both
 * get this activity, and navigateToMain moves on to MainActivity.
 */
package com.example.statussaver.view

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.activity.ActivityBindingFactory
import app.activity.ProgressTimerTask
import app.activity.StartActivityBase
import app.activity.StartInterstitialCallback
import app.databinding.LoadingBinding

class StartActivity : StartActivityBase() {

    var interstitialAd: InterstitialAd? = null
    @JvmField
    var counter = 0
    @JvmField
    val timer = java.util.Timer()
    val binding: LoadingBinding by lazy(ActivityBindingFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(
            binding.root
        )

        try {
            supportActionBar?.hide()
        } catch (e: Exception) {
        }

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            "/00000000/example_interstitial",
            adRequest,
            StartInterstitialCallback(this)
        )

        binding.progressBar.progress = 0
        binding.messageText.text = ""
        timer.schedule(ProgressTimerTask(this), 0, 100)
    }

    /**
     * Finishing here removes the splash from the back stack, so back from MainActivity does not
     * return to it.
     */
    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
