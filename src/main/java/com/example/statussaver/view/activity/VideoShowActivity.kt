/*
 * Plays one video with ExoPlayer and owns the player for its whole life. The player is built in
 * onCreate when a path is given, paused in onPause and on back, and released by releasePlayer from
 * closeScreen or onDestroy, whichever comes first. Leaving starts at back: it pauses, asks
 * ActivityHelper to load an exit interstitial, shows a loading dialog that cannot be cancelled,
 * and after 1.5 seconds hands over to VideoExitRunnable. A confirmed delete result also ends in
 * closeScreen.
 */
package com.example.statussaver.view.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityBindingFactory
import app.databinding.PlayerItemBinding
import app.listeners.VideoExitRunnable
import app.listeners.VideoShowClickListener
import app.openad.ActivityHelper
import app.statussaver.ActionConfig
import com.example.statussaver.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import utils.ActivityUtils

/**
 * Video viewer: plays one status or saved video (extras KeyPath, KeyName, KeyFrom) and offers
 * save, share, repost and, for saved files, delete.
 */
class VideoShowActivity : AppCompatActivity() {
    val binding: PlayerItemBinding by lazy(ActivityBindingFactory(this, 5))

    var path: String = ""
    var name: String = ""

    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // A missing extra becomes the text "null" through toString, so path and name are never
        // null.
        path = intent.extras?.getString("KeyPath").toString()
        name = intent.extras?.getString("KeyName").toString()

        // Opened from Saved: delete instead of save. An already saved status hides save.
        when {
            // The Saved case is checked first, so a saved file shows the info layout even if its
            // name is also in savedNames.
            intent.extras?.getString("KeyFrom").toString() == "Saved" -> {
                binding.saveLayout.visibility = View.GONE
                binding.infoLayout.visibility = View.VISIBLE
            }

            // Only save is hidden for an already downloaded status; infoLayout is left as it is.
            ActionConfig.savedNames.contains(name) -> binding.saveLayout.visibility = View.GONE
        }

        if (path.isNotEmpty()) {
            val exoPlayer = ExoPlayer.Builder(this).build()
            binding.playerView.player = exoPlayer
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(path)))
            exoPlayer.prepare()
            // Playback starts by itself once preparation finishes.
            exoPlayer.playWhenReady = true
            // Kept so onPause, back and releasePlayer can reach it; it stays null when there is no
            // path.
            player = exoPlayer
        }

        // The same listener class is told apart per view by the number passed, 0 to 4.
        binding.iconImage.setOnClickListener(VideoShowClickListener(this, 0))
        binding.nameText.setOnClickListener(VideoShowClickListener(this, 1))
        binding.descriptionText.setOnClickListener(VideoShowClickListener(this, 2))
        binding.subtitleText.setOnClickListener(VideoShowClickListener(this, 3))
        binding.saveLayout.setOnClickListener(VideoShowClickListener(this, 4))
    }

    // Result of the system delete request started by VideoShowClickListener (request 100).
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed deletion closes the viewer; a cancelled request leaves it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ActivityUtils.showToast(this, "Deleted Successfully")
            closeScreen()
        }
    }

    // Back: pause, show the loading dialog, then VideoExitRunnable shows the exit ad or closes.
    override fun onBackPressed() {
        // Once the activity is finishing, back starts no second dialog or delayed exit.
        if (isFinishing) return
        player?.pause()
        ActivityHelper.handleBackPress(this)

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so back cannot dismiss it while the delayed step is
        // pending.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.loading_dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // The 1500 ms wait gives the load started by handleBackPress time to finish before the
        // exit step runs.
        Handler(Looper.getMainLooper()).postDelayed(VideoExitRunnable(this, dialog), 1500)
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        // Released before super.onDestroy. If closeScreen already ran, player is null and this
        // returns at once.
        releasePlayer()
        super.onDestroy()
    }

    /** Stops the video and closes the viewer. */
    fun closeScreen() {
        releasePlayer()
        // releasePlayer runs first, so playback stops even when finish is skipped for an activity
        // that is already finishing.
        if (!isFinishing) finish()
    }

    private fun releasePlayer() {
        // Returns when there is no player, which makes repeated calls from closeScreen and
        // onDestroy harmless.
        val current = player ?: return
        current.release()
        player = null
        // Detaching the view keeps it from holding the released player.
        binding.playerView.player = null
    }
}
