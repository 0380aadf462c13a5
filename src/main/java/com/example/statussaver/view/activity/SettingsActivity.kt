/*
 * Wires six views to click listeners, each given this activity and an index from 0 to 5, and
 * offers navigateToMain for switching to MainActivity. Back press shows a non-cancelable loading
 * dialog and posts a runnable that receives it 1.5 seconds later, in the same way
 * ImageShowActivity does. The item-selection callbacks are empty, so selections routed here change
 * nothing.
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
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.example.statussaver.R
import com.example.statussaver.view.MainActivity
import app.databinding.SettingsActivityBinding
import app.dispatch.TaskRunnable
import app.listeners.SettingsClickListener
import app.openad.ActivityHelper

class SettingsActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    private val binding: SettingsActivityBinding by lazy(ActivityBindingFactory(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // Set click listeners for various views
        binding.firstItem.setOnClickListener(SettingsClickListener(this,0))
        binding.secondItem.setOnClickListener(SettingsClickListener(this,1))
        binding.thirdItem.setOnClickListener(SettingsClickListener(this,2))
        binding.fourthItem.setOnClickListener(SettingsClickListener(this,3))
        binding.fifthItem.setOnClickListener(SettingsClickListener(this,4))
        binding.sixthItem.setOnClickListener(SettingsClickListener(this,5))
    }


    /**
     * Starts MainActivity and then finishes, so this screen is not left beneath it on the back
     * stack.
     */
    fun navigateToMain(){
        val mainIntent = Intent(this@SettingsActivity, MainActivity::class.java)
        startActivity(mainIntent)
        finish()
    }

    override fun onBackPressed() {
        // super.onBackPressed() is not called, so this press does not close the screen. Once
        // finish() has run, no further dialog is shown.
        if (!isFinishing) {
            ActivityHelper.handleBackPress(this)

            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.loading_dialog)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()

            // TaskRunnable receives 16, this activity and the dialog, and runs on the main thread
            // after 1500 ms.
            Handler(Looper.getMainLooper()).postDelayed( TaskRunnable(16,this,dialog), 1500)
        }
    }



    /**
     * Empty, so a selection delivered here has no effect.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    companion object {
    }
}
