/*
 * Main screen with a tabbed pager of status lists, a banner ad, an interstitial load and a rating
 * sheet shown on back. onCreate builds the UI from a lazily inflated binding and hands tab naming,
 * header clicks and ad callbacks to helper listener objects that receive this activity. onResume
 * asks for storage permissions on older Android versions, and BaseActivity handles the answer.
 */
package com.example.statussaver.view

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import com.example.statussaver.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.tabs.TabLayoutMediator
import app.activity.ActivityBindingFactory
import app.activity.AppSelectMenuListener
import app.activity.MainActivityBase
import app.activity.MainInterstitialCallback
import app.activity.RatingTouchListener
import app.activity.ToolbarActionListener
import app.databinding.RatingBinding
import app.databinding.TabbedPagerBinding
import app.statussaver.ActionConfig
import app.statussaver.DialogDismissListener
import app.statussaver.StatusPrefs
import statuses.MainViewModel
import adapter.TabPagerAdapter

class MainActivity : MainActivityBase(){

    private lateinit var adView: AdView
    @JvmField
    var ratingValue = 0.0
    val viewModel: MainViewModel by viewModels()
    val binding: TabbedPagerBinding by lazy(ActivityBindingFactory(this, 0))
    var isThanksShown = false


    /**
     * Back never closes the screen here since super is not called; instead each press opens a new
     * bottom rating dialog, and its listeners decide what happens next.
     */
    override fun onBackPressed() {
        // Avoids showing a dialog on an activity that is already going away.
        if(isFinishing) return
        val ratingBinding = RatingBinding.inflate(this.getLayoutInflater())

        val dialog = Dialog(
            this,
            R.style.WideDialog
        )
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(ratingBinding.root)
        dialog.create()
        dialog.show()

        ratingBinding.ratingBar.setOnTouchListener(RatingTouchListener(ratingBinding,this,dialog))
        ratingBinding.secondText.setOnClickListener(ToolbarActionListener(this, 2))
        ratingBinding.firstText.setOnClickListener(
            DialogDismissListener(
                dialog,
                1
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The banner is added to the binding's container before setContentView, and the first use
        // of binding inflates it through ActivityBindingFactory.
        adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = "/00000000/example_banner"
        binding.leftContainer.addView(adView)
        setContentView(
            binding.root
        )

        // One request object serves both the interstitial load and the banner load below.
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            "/00000000/example_interstitial",
            adRequest,
            MainInterstitialCallback(this)
        )
        adView.loadAd(adRequest)
        val adapter = TabPagerAdapter(this)

        val viewPager = binding.viewPager.apply {
            this.adapter = adapter
        }

        val tabLayout = binding.tabs
        TabLayoutMediator(tabLayout, viewPager, AppSelectMenuListener(this)).attach()

        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1

        // Only the exact stored value WsBusiness picks the business title; any other or missing
        // selection shows WA.
        if ("WsBusiness" == StatusPrefs.getSelectedApp(this)) {
            binding.titleText.text = getString(R.string.ws_business)
        }
        else {
            binding.titleText.text = "WA"
        }

        binding.headerContainer.setOnClickListener(ToolbarActionListener(this,0))
        binding.subtitleText.setOnClickListener(ToolbarActionListener(this,1))

    }

    override fun onResume() {
        super.onResume()


        // Runs on every resume below API 30, so the prompt returns until both read and write
        // storage are granted; on API 30 and above nothing is requested here.
        if (Build.VERSION.SDK_INT < 30) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    ActionConfig.PERMISSION_REQUEST)
            }
        }
    }


}
