/*
 * Handles a tap on one video item's action button by either saving the video at once or, on some
 * taps, showing a loading dialog and handing off to a delayed DispatchTask. Each tap increments a
 * click counter shared by all items; that count and network availability choose the branch. A
 * direct save hides the button, shows the saved icon, writes the video, then calls notifySaved on
 * the adapter's model. The holder, adapter and item are fixed at construction, so each listener
 * serves one bound item.
 */
package app.ui;

import app.ads.DispatchTask;
import app.listeners.ViewReenableRunnable;
import app.openad.ActivityHelper;
import app.statussaver.ClickCounter;
import app.statussaver.StatusFileSaver;
import utils.ActivityUtils;
import items.VideoStatus;

import com.example.statussaver.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * The holder supplies the button and icon to toggle, the adapter supplies the activity and
     * model, and the item supplies the name and path to save.
     */
    public final VideoGridAdapter.VideoViewHolder viewHolder;
    public final VideoGridAdapter host;
    public final VideoStatus info;

    public ActionClickListener(VideoGridAdapter.VideoViewHolder viewHolder, VideoGridAdapter host, VideoStatus info) {
        this.viewHolder = viewHolder;
        this.host = host;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Disabling the view stops further taps from reaching this listener while the view stays
        // disabled; a ViewReenableRunnable for the view is posted to run on it 1000 ms later.
        v.setEnabled(false);
        v.postDelayed(new ViewReenableRunnable(v, 3), 1000L);
        // ClickCounter.clickCount is static, so it counts clicks on every item, not per item. Example:
        // counts 1 and 2 save directly; from then on, even counts (4, 6…) save directly and odd
        // counts (3, 5…) take the dialog path.
        int newCount = ClickCounter.clickCount + 1;
        ClickCounter.clickCount = newCount;

        // Name and path are read once here and shared by every save branch below.
        String fileName = info.name;
        Uri uri = info.path;

        // The first two counted taps save directly whatever the network state.
        if (newCount <= 2) {
            // The button hides while the saved icon shows.
            viewHolder.binding.actionButton.setVisibility(View.GONE);
            viewHolder.binding.savedIcon.setVisibility(View.VISIBLE);
            // API level R is 30; from there the MediaStore route is used, while older releases use
            // saveVideoFile. The same split repeats in each save branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                StatusFileSaver.saveVideoToMediaStore(host.activity, uri, fileName);
                host.model.notifySaved();
            } else {
                StatusFileSaver.saveVideoFile(host.activity, uri, fileName);
                host.model.notifySaved();
            }
            return;
        }
        // Each early return keeps a tap to exactly one save.
        if (newCount % 2 == 0) {
            viewHolder.binding.actionButton.setVisibility(View.GONE);
            viewHolder.binding.savedIcon.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                StatusFileSaver.saveVideoToMediaStore(host.activity, uri, fileName);
                host.model.notifySaved();
            } else {
                StatusFileSaver.saveVideoFile(host.activity, uri, fileName);
                host.model.notifySaved();
            }
            return;
        }

        // Only odd counts from 3 reach this check; without a network they fall through to the
        // direct save at the end of the method.
        if (ActivityUtils.isNetworkAvailable(host.activity, host.activity)) {
            ActivityHelper.prepare(host.activity);
            Dialog dialog = new Dialog(host.activity);
            // FEATURE_NO_TITLE must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A non-cancelable dialog cannot be dismissed with the back button, so it stays until
            // code closes it; DispatchTask receives the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.loading_dialog);

            Window window = dialog.getWindow();
            if (window != null) {
                // The width fills the screen and the height wraps the layout; every getWindow
                // result is null-checked before use.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Window bgWindow = dialog.getWindow();
            if (bgWindow != null) {
                // A transparent window leaves only the layout's own background showing.
                bgWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.show();
            // After 1500 ms on the main thread, DispatchTask gets the dialog, holder, adapter and
            // item. This branch neither saves nor toggles the icon, so any save on this path
            // happens outside this method.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(dialog, host, viewHolder, info, 4), 1_500L);
            return;
        }

        // Offline fallback: an odd count of 3 or more with no network saves exactly as the first
        // two branches do.
        viewHolder.binding.actionButton.setVisibility(View.GONE);
        viewHolder.binding.savedIcon.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StatusFileSaver.saveVideoToMediaStore(host.activity, uri, fileName);
            host.model.notifySaved();
        } else {
            StatusFileSaver.saveVideoFile(host.activity, uri, fileName);
            host.model.notifySaved();
        }
    }
}
