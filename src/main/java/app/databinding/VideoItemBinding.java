/*
 * Binds one cell of the video grid: its thumbnail, an action button and a saved marker, inflated
 * against the list's parent without attaching. inflate returns only a fully populated binding; a
 * missing view throws with its resource name.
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
 * Views of the itemvideo layout.
 */
public final class VideoItemBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView savedIcon;

  private VideoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail, @NonNull ImageView actionButton, @NonNull ImageView savedIcon) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.actionButton = actionButton;
    this.savedIcon = savedIcon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.itemvideo, parent, false);
    int id;
    // Lookups go status_thumbnailvideo, video_download, video_downloaded; a break leaves id on the
    // first view not found, and that is the one reported.
    missingId: {
      id = R.id.status_thumbnailvideo;
      ImageView thumbnail = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.video_download;
      ImageView actionButton = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.video_downloaded;
      ImageView savedIcon = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (savedIcon == null) {
        break missingId;
      }

      // The cast to FrameLayout ties this binding to itemvideo having a FrameLayout root; any
      // other root throws ClassCastException here.
      return new VideoItemBinding((FrameLayout) rootView, thumbnail, actionButton, savedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
