/*
 * Touch listener for the rating bar inside a dialog. On each touch event it saves the bar's
 * current rating on MainActivity. It then schedules a TaskRunnable with code 14, holding the
 * activity and dialog, to run on the main thread one second later. Finally it passes the event on
 * to the bar.
 */
package app.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;

import app.databinding.RatingBinding;
import app.dispatch.TaskRunnable;

import com.example.statussaver.view.MainActivity;

public final class RatingTouchListener implements View.OnTouchListener {
    public final RatingBinding ratingBar;
    public final MainActivity activity;
    public final Dialog dialog;


    public RatingTouchListener(final RatingBinding ratingBar, final MainActivity activity,
                               final Dialog dialog) {
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {

        final AppCompatRatingBar rating = ratingBar.ratingBar;
        // The rating is read before the bar handles this event, so it holds the value from before
        // this touch.
        activity.ratingValue = rating.getRating();
        // A new delayed task is posted for every event, including every move during a drag, so one
        // gesture can queue several runnables.
        new Handler(
                Looper.getMainLooper()).postDelayed(
                new TaskRunnable(14, activity, dialog), 1000);

        // Returns the bar's own result so the bar still updates and tracks the gesture.
        return rating.onTouchEvent(motionEvent);
    }
}
