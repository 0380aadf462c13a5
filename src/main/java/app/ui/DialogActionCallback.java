/*
 * Implements ActionCallback so that a closed or a skipped ad both end in saving the bound video,
 * the same way ActionClickListener saves directly. Each callback hides the button, shows the saved
 * icon, saves through MediaStore on API 30 and above or as a file below it, then calls notifySaved
 * on the model.
 */
package app.ui;

import app.openad.ActionCallback;
import android.os.Build;
import android.view.View;
import app.statussaver.StatusFileSaver;
import items.VideoStatus;

public final class DialogActionCallback implements ActionCallback {
    /**
     * These are set once at construction: the holder's binding views are toggled, and the adapter
     * supplies the activity and model.
     */
    public final VideoGridAdapter.VideoViewHolder viewHolder;
    public final VideoGridAdapter host;
    public final VideoStatus info;

    public DialogActionCallback(VideoGridAdapter.VideoViewHolder viewHolder, VideoGridAdapter host, VideoStatus info) {
        this.viewHolder = viewHolder;
        this.host = host;
        this.info = info;
    }

    @Override
    public void onAdClosed() {
        // The button is hidden and the saved icon shown before the save starts, just as in the
        // direct-save path of ActionClickListener.
        VideoGridAdapter.VideoViewHolder vh = this.viewHolder;
        vh.binding.actionButton.setVisibility(View.GONE);
        vh.binding.savedIcon.setVisibility(View.VISIBLE);

        // The return stops the pre-R file save from also running after the MediaStore save.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            VideoGridAdapter adapter = this.host;
            StatusFileSaver.saveVideoToMediaStore(adapter.activity, this.info.path, this.info.name);
            adapter.model.notifySaved();
            return;
        }
        VideoGridAdapter adapter = this.host;
        StatusFileSaver.saveVideoFile(adapter.activity, this.info.path, this.info.name);
        adapter.model.notifySaved();
    }

    /**
     * A skipped ad still leads to a save. This body matches onAdClosed line for line, so any
     * change to the save steps must be made in both to keep the two outcomes alike.
     */
    @Override
    public void onAdSkipped() {
        VideoGridAdapter.VideoViewHolder vh = this.viewHolder;
        vh.binding.actionButton.setVisibility(View.GONE);
        vh.binding.savedIcon.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            VideoGridAdapter adapter = this.host;
            StatusFileSaver.saveVideoToMediaStore(adapter.activity, this.info.path, this.info.name);
            adapter.model.notifySaved();
            return;
        }
        VideoGridAdapter adapter = this.host;
        StatusFileSaver.saveVideoFile(adapter.activity, this.info.path, this.info.name);
        adapter.model.notifySaved();
    }
}
