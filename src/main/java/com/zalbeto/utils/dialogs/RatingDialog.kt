/*
 * Decides whether to ask the user for a rating and runs that prompt. Unless a dialog is already
 * open, an unrated user gets a thumbs up/down dialog, while a rated user who has not opted out
 * goes straight to the Play in-app review flow. The open count and the review manager live in the
 * companion and are shared across calls. Two preference keys record whether the user rated and
 * whether to keep prompting.
 */
package com.zalbeto.utils.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import com.zalbeto.R
import com.zalbeto.utils.Analytics
import com.zalbeto.utils.PrefsUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

class RatingDialog {

    companion object {
        /**
         * Counts open rating dialogs. It is raised on show and reset to 0 on dismiss, so while it
         * is above 0 showRatingDialogIfNeeded returns early and never stacks a second dialog.
         */
        private var openDialogNum = 0
        private const val RateScreen = "Rate Screen"
        /**
         * Each Pair holds a preference key and its default, so a fresh install reads as not rated
         * and still eligible.
         */
        private val isUserRated = Pair("is_user_rated", false)
        private val shouldShowDialog = Pair("should_show_rating_dialog", true)

        private lateinit var reviewManager: ReviewManager
        private lateinit var reviewInfo: ReviewInfo

        /***
         * Does nothing if a rating dialog is already open. Otherwise checks if the user already rated.
         * If not, shows the dialog; otherwise runs the review flow if the rating dialog should still be shown.
         */
        @JvmStatic
        fun showRatingDialogIfNeeded(
            activity: Activity,
            prefsUtils: PrefsUtils,
            analytics: Analytics
        ) {

            if (openDialogNum > 0) {
                return
            }

            val ratingState = prefsUtils.getBooleanValue(isUserRated.first, isUserRated.second)
            if (!ratingState) {
                showRatingDialog(activity, prefsUtils, analytics)
            } else {
                // Reached only after a rating was recorded. A dislike clears this flag, so later
                // calls do nothing, while a like leaves it true and the review flow runs again on
                // later calls.
                val showDialog =
                    prefsUtils.getBooleanValue(shouldShowDialog.first, shouldShowDialog.second)
                if (showDialog) {
                    // No dialog exists on this path, so null is passed and completion has nothing
                    // to dismiss.
                    runReviewFlow(activity, null, prefsUtils)
                }
            }
        }

        /**
         * This method creates the rating dialog and shows it to the user, also increments the open dialog count
         */
        private fun showRatingDialog(
            activity: Activity,
            prefsUtils: PrefsUtils,
            analytics: Analytics
        ) {
            openDialogNum++
            val dialog = Dialog(activity)
            dialog.setContentView(R.layout.dialog_rating)
            dialog.show()
            // Copies the shown window's attributes so only the size changes, making the dialog
            // span the screen width.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.show()
            dialog.window?.attributes = layoutParams
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Resetting the count here covers every way the dialog closes: close button, dislike,
            // review completion or cancel.
            dialog.setOnDismissListener(DialogInterface.OnDismissListener { onRatingDialogDismissed(it) })

            analytics.trackEvent(RateScreen, "RateScreenShow", null, 0.0)
            initViews(dialog, activity, prefsUtils, analytics)
        }

        /**
         * This method creates reviewManager and launch request to get review info from the server.
         */
        private fun runReviewFlow(activity: Activity, dialog: Dialog?, prefsUtils: PrefsUtils) {
            reviewManager = ReviewManagerFactory.create(activity)

            val request = reviewManager.requestReviewFlow()

            // If the request fails, nothing else runs: a passed dialog stays open and the rated
            // flag is unchanged.
            request.addOnCompleteListener {
                if (it.isSuccessful) {
                    reviewInfo = it.result

                    reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { task ->
                        onReviewLaunchCompleted(prefsUtils, dialog, task)
                    }
                }
            }
        }

        private fun initViews(dialog: Dialog, activity: Activity, prefsUtils: PrefsUtils, analytics: Analytics) {
            val likeBtn = dialog.findViewById<Button>(R.id.btn_thumbs_up)
            val dislikeBtn = dialog.findViewById<Button>(R.id.btn_thumbs_down)
            val closeBtn = dialog.findViewById<Button>(R.id.btn_close_dialog)
            // Each listener is attached with a safe call, so a button missing from the layout is
            // skipped.
            closeBtn?.setOnClickListener { v -> onCloseClicked(analytics, dialog, v) }

            dislikeBtn?.setOnClickListener { v -> onDislikeClicked(analytics, activity, dialog, prefsUtils, v) }
            likeBtn?.setOnClickListener { v -> onLikeClicked(analytics, activity, dialog, prefsUtils, v) }
        }

        @JvmStatic
        fun onRatingDialogDismissed(dialogInterface: DialogInterface?) {
            openDialogNum = 0
        }

        /**
         * The review flow completes whether or not a review was submitted, so reaching this point
         * counts as rated.
         */
        @JvmStatic
        fun onReviewLaunchCompleted(prefsUtils: PrefsUtils, dialog: Dialog?, task: Task<*>?) {
            prefsUtils.setBooleanValue(isUserRated.first, true)
            dialog?.dismiss()
        }

        @JvmStatic
        fun onCloseClicked(analytics: Analytics, dialog: Dialog, v: View?) {
            // Close writes no preference, so the user stays unrated and the dialog can reappear on
            // the next check.
            analytics.trackEvent(RateScreen, "CloseRateScreen", null, 0.0)
            dialog.dismiss()
        }

        @JvmStatic
        fun onDislikeClicked(analytics: Analytics, activity: Activity, dialog: Dialog, prefsUtils: PrefsUtils, v: View) {
            analytics.trackEvent(RateScreen, "ClickRate", "Unlike", 0.0)
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            Toast.makeText(
                activity,
                activity.getString(R.string.thanks_for_the_feedback),
                Toast.LENGTH_SHORT
            ).show()
            // Setting both flags ends both branches of showRatingDialogIfNeeded for good.
            prefsUtils.setBooleanValue(isUserRated.first, true)
            prefsUtils.setBooleanValue(shouldShowDialog.first, false)
            dialog.dismiss()
        }

        @JvmStatic
        fun onLikeClicked(analytics: Analytics, activity: Activity, dialog: Dialog, prefsUtils: PrefsUtils, v: View) {
            analytics.trackEvent(RateScreen, "ClickRate", "Like", 0.0)
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // The dialog stays open while the review request runs; onReviewLaunchCompleted
            // dismisses it once the flow finishes.
            runReviewFlow(activity, dialog, prefsUtils)
        }

    }
}
