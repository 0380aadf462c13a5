/*
 * Binds one cell of the image grid: the thumbnail, the save button and the saved marker, inflated
 * against the list's parent but left unattached. ImageSaveAdCallback swaps the last two, hiding
 * saveButton and showing savedIcon, once a save goes ahead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.R;
import views.ViewLookup;

/**
 * Views of the itemstatus layout.
 */
public final class PhotoItemBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView savedIcon;

  private PhotoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull ImageView saveButton, @NonNull ImageView savedIcon) {
    this.rootView = rootView;
    this.image = image;
    this.saveButton = saveButton;
    this.savedIcon = savedIcon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.itemstatus, parent, false);
    int id;
    // Lookups run thumbnail, tvDownload, tvDownloaded; the first null breaks out with id still set
    // to that view's ID, so only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.status_thumbnail;
      ImageView image = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      ImageView saveButton = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tvDownloaded;
      ImageView savedIcon = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (savedIcon == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; a different root in itemstatus throws
      // ClassCastException here.
      return new PhotoItemBinding((FrameLayout) rootView, image, saveButton, savedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
