/*
 * Click handler for a photo's save button that saves the image at the bound adapter position,
 * sometimes routing through an ad first. A static ClickCounter, shared by every listener, decides
 * the route. The first two clicks and every even-numbered click save directly. Odd clicks from the
 * third onward, when ActivityUtils.isNetworkAvailable returns true, prepare an ad, show a loading
 * dialog and hand off to a kind-0 DispatchRunnable after 1.5 seconds. Each save path hides the
 * save button, shows the saved icon, writes the file through StatusFileSaver and calls notifySaved
 * on the adapter's model.
 */
package app.hilt;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.statussaver.R;

import utils.ActivityUtils;
import items.ImageStatus;
import app.listeners.ViewReenableRunnable;
import app.openad.ActivityHelper;
import app.statussaver.ClickCounter;
import app.statussaver.StatusFileSaver;

public final class AdItemClickListener implements View.OnClickListener {
    // Fields
    public final PhotoAdapter.PhotoViewHolder holder;
    public final PhotoAdapter adapter;
    /**
     * Adapter index captured when the listener was created; it selects the ImageStatus whose uri
     * and fileName are saved.
     */
    public final int position;

    public AdItemClickListener(PhotoAdapter.PhotoViewHolder holder, PhotoAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Prevent rapid double-click
        v.setEnabled(false);
        // The view stays disabled for 1000 ms, until ViewReenableRunnable runs on it.
        v.postDelayed(new ViewReenableRunnable(v, 2), 1000);

        // The count is static, so clicks on different items add to one running total. For example,
        // two clicks on item A followed by one on item B make B's click count 3, which sends it
        // down the ad path.
        ClickCounter.clickCount++;
        int clicks = ClickCounter.clickCount;
        if (clicks <= 2) {
            holder.binding.saveButton.setVisibility(View.GONE);
            holder.binding.savedIcon.setVisibility(View.VISIBLE);
            StatusFileSaver.saveImage(adapter.context,
                    ((ImageStatus) adapter.items.get(position)).uri,
                    ((ImageStatus) adapter.items.get(position)).fileName);
            adapter.model.notifySaved();
            return;
        }
        // Only odd counts from 3 up reach this branch (3, 5, 7); even counts such as 4 fall
        // through to the direct save at the end.
        if (clicks % 2 != 0) {
            Activity activity = adapter.context;
            boolean hasNetworkAndMediation = ActivityUtils.isNetworkAvailable(activity, activity);
            Activity activity2 = adapter.context;
            if (hasNetworkAndMediation) {
                // The ad is prepared before the 1500 ms wait, and DispatchRunnable later checks
                // ActivityHelper.isReady to choose between showing it and saving directly.
                ActivityHelper.prepare(activity2);
                Dialog dialog = new Dialog(adapter.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Being non-cancelable, the dialog is not closed by back presses; DispatchRunnable
                // dismisses it after the delay.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.loading_dialog);
                Window dialogWindow = dialog.getWindow();
                // getWindow can return null, hence both checks. The layout spans the full width,
                // and the transparent background leaves only loading_dialog's own drawing visible.
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
                Window dialogWindow2 = dialog.getWindow();
                if (dialogWindow2 != null) {
                    Drawable transparent = new ColorDrawable(android.graphics.Color.TRANSPARENT);
                    dialogWindow2.setBackgroundDrawable(transparent);
                }
                dialog.show();
                // This matches the (target, payload, callback, counter, kind) constructor: dialog,
                // adapter, holder, position and kind 0.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new DispatchRunnable(dialog, adapter, holder, position, 0), 1500);
            } else {
                // Without network, an odd click saves at once, the same way the other direct paths
                // do.
                holder.binding.saveButton.setVisibility(View.GONE);
                holder.binding.savedIcon.setVisibility(View.VISIBLE);
                StatusFileSaver.saveImage(activity2,
                        ((ImageStatus) adapter.items.get(position)).uri,
                        ((ImageStatus) adapter.items.get(position)).fileName);
                adapter.model.notifySaved();
            }
            return;
        }
        holder.binding.saveButton.setVisibility(View.GONE);
        holder.binding.savedIcon.setVisibility(View.VISIBLE);
        StatusFileSaver.saveImage(adapter.context,
                ((ImageStatus) adapter.items.get(position)).uri,
                ((ImageStatus) adapter.items.get(position)).fileName);
        adapter.model.notifySaved();
    }
}
