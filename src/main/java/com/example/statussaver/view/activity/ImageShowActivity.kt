/*
 * Shows one image whose path, name and origin come from intent extras, and routes taps on five
 * views to listeners given this activity and an index. onCreate fills path and name, sets which
 * layouts are visible and starts the image load. A back press shows a loading dialog, and a
 * runnable receives that dialog 1.5 seconds later.
 */
package com.example.statussaver.view.activity

import app.activity.ActivityBindingFactory
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.example.statussaver.R
import com.bumptech.glide.Glide
import app.databinding.ListItemBinding
import app.listeners.ImageExitRunnable
import app.listeners.ImageShowClickListener
import app.openad.ActivityHelper
import app.statussaver.ActionConfig
import utils.ActivityUtils

class ImageShowActivity : AppCompatActivity() {
    /**
     * Created on first read, which is setContentView in onCreate, so every later binding access
     * uses the same inflated views.
     */
    val binding: ListItemBinding by lazy(ActivityBindingFactory(this, 0x2))

    /**
     * Empty until onCreate copies the KeyPath extra. It is not private, so code given this
     * activity can read it.
     */
    var path: String = ""
    var name: String = ""

    // Handles the result of the delete request
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK is handled, so a cancelled or refused request
        // leaves this screen open.
        if (100 == requestCode) {
            if (resultCode == RESULT_OK) {
                // An exception from the toast or from finish is caught and ignored.
                try {
                    ActivityUtils.showToast(this, "Deleted Successfully")
                    finish()
                } catch (e: Exception) {
                }
            }
        }
    }

    // Back press shows a popup dialog and posts a delayed task
    override fun onBackPressed() {
        // super.onBackPressed() is never called, so the press itself does not close the screen.
        // The check stops a second dialog once finish() has run.
        if (!isFinishing) {
            ActivityHelper.handleBackPress(this)

            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so back or an outside tap cannot dismiss it before the runnable
            // receives it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.loading_dialog)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()

            Handler(Looper.getMainLooper()).postDelayed(
                ImageExitRunnable(this, dialog),
                1500
            )
        }
    }

    // Activity creation logic
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // Extract keys from the intent
        path = intent.extras?.getString("KeyPath").toString()
        name = intent.extras?.getString("KeyName").toString()

        // Adjust the buttons depending on where the item was opened from
        when {
            // Checked first, so a KeyFrom of "Saved" hides save and shows info even when the name
            // is also in savedNames. Otherwise a name in savedNames only hides save, and any other
            // item keeps both layouts as inflated.
            intent.extras?.getString("KeyFrom").toString() == "Saved" -> {
                binding.saveLayout.setVisibility(View.GONE)
                binding.infoLayout.setVisibility(View.VISIBLE)
            }

            ActionConfig.savedNames.contains(name) -> {
                binding.saveLayout.setVisibility(View.GONE)
            }
        }

        // Load image using Glide
        if (path.isNotEmpty()) {
            // Skipped for an empty path, which leaves notificationImage as inflated. Glide loads
            // asynchronously and sets the image when it is ready.
            val requestBuilder = Glide.with(this).load(path)
            requestBuilder.into(binding.notificationImage)
        }

        // Set click listeners
        binding.iconImage.setOnClickListener(ImageShowClickListener(this, 0))
        binding.subtitleText.setOnClickListener(ImageShowClickListener(this, 1))
        binding.descriptionText.setOnClickListener(ImageShowClickListener(this, 2))
        binding.saveLayout.setOnClickListener(ImageShowClickListener(this, 3))
        binding.nameText.setOnClickListener(ImageShowClickListener(this, 4))
    }

    companion object {}
}
