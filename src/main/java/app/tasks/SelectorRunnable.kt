/*
 * Runs one UI update chosen by kind. For kind 6 it writes the activity's counter followed by "%"
 * into messageText (a counter of 40 shows "40%"), unless the activity is finishing. Any other kind
 * throws.
 */
package app.tasks

import com.example.statussaver.view.StartActivity

/**
 * UI-thread step of the start screen's progress timer. Kind 6 shows the percentage the timer has
 * reached under the bar.
 */
class SelectorRunnable(private val activity: StartActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> if (!activity.isFinishing) {
                activity.binding.messageText.text = "${activity.counter}%"
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
