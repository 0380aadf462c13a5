/*
 * Runs once an ad wrapped around an image save ends, whether closed or skipped. It swaps the
 * cell's save button for the saved marker, saves the image at the stored position through
 * StatusFileSaver, then tells the adapter's model that a save happened.
 */
package app.hilt;

import android.view.View;

import items.ImageStatus;
import app.openad.ActionCallback;
import app.statussaver.StatusFileSaver;

/**
 * Completion and failure do the same thing, so an ad that fails never blocks the save or the
 * reload.
 */
public final class ImageSaveAdCallback implements ActionCallback {
    // Fields
    public final PhotoAdapter.PhotoViewHolder holder;
    public final PhotoAdapter adapter;
    public final int position;

    public ImageSaveAdCallback(PhotoAdapter.PhotoViewHolder holder, PhotoAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onAdClosed() {
        holder.binding.saveButton.setVisibility(View.GONE);
        holder.binding.savedIcon.setVisibility(View.VISIBLE);
        // position indexes adapter.items as they stand when the callback fires, not when it was
        // created.
        StatusFileSaver.saveImage(adapter.context,
                ((ImageStatus) adapter.items.get(position)).uri,
                ((ImageStatus) adapter.items.get(position)).fileName);
        // Called after the save call, so listeners on the model are told last, once the views and
        // the save request are done.
        adapter.model.notifySaved();
    }

    @Override
    public final void onAdSkipped() {
        // The same steps as onAdClosed; any change to the save flow must be made in both methods.
        holder.binding.saveButton.setVisibility(View.GONE);
        holder.binding.savedIcon.setVisibility(View.VISIBLE);
        StatusFileSaver.saveImage(adapter.context,
                ((ImageStatus) adapter.items.get(position)).uri,
                ((ImageStatus) adapter.items.get(position)).fileName);
        adapter.model.notifySaved();
    }
}
