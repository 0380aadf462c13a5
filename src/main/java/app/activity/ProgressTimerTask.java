/*
 * TimerTask that drives the progress bar on StartActivity. While the activity's counter is below
 * 100, each run posts a SelectorRunnable with code 6 to the UI thread, then raises the counter and
 * the bar by one. Once the counter reaches 100, the task stops the timer and opens the main
 * screen.
 */
package app.activity;

import app.tasks.SelectorRunnable;

import com.example.statussaver.view.StartActivity;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {

    public static final int START_PROGRESS = 0;
    public final StartActivity activity;

    public ProgressTimerTask(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // Each run advances the counter and the bar by one until they reach 100.
        if(activity.counter < 100) {
            activity.runOnUiThread(new SelectorRunnable(activity, 6));

            // For example, a counter of 99 becomes 100 on this run, and the next run takes the
            // else branch.
            activity.counter++;
            activity.getBinding().progressBar.setProgress(activity.counter);

        } else {
            // cancel stops all further runs of the timer, and purge drops the cancelled tasks from
            // its queue.
            activity.timer.cancel();
            activity.timer.purge();

            // Navigation is skipped if the activity is already finishing, so a closing activity
            // does not start the main screen.
            if (!activity.isFinishing()) {
                activity.navigateToMain();

            }
        }
    }
}
