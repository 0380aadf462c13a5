/*
 * Inflates R.layout.refresh, optionally against a parent for layout params, and binds its frame
 * layout, SwipeRefreshLayout, content container and RecyclerView to final fields under a
 * ConstraintLayout root. inflate resolves six child IDs in a fixed order and throws a
 * NullPointerException naming the first that yields null. The root is cast once and passed both as
 * rootView and cardLayout, so that slot needs no ID of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import views.ViewLookup;

public final class RefreshBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the FrameLayout found under R.id.refresh_frame_layout.
   */
  @NonNull
  public final FrameLayout mainLayout;

  /**
   * Holds the SwipeRefreshLayout found under R.id.content_swipe.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the layout found under R.id.content_layout.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Holds the RecyclerView found under R.id.content_recycler.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private RefreshBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mainLayout,
      @NonNull ImageView iconImage, @NonNull CardView cardView,
      @NonNull SwipeRefreshLayout contentSwipe, @NonNull RelativeLayout contentLayout,
      @NonNull ConstraintLayout cardLayout, @NonNull RecyclerView contentRecycler) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.refreshLayout = contentSwipe;
    this.contentContainer = contentLayout;
    this.recyclerView = contentRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // parent may be null. When given, it supplies LayoutParams for the root, and attachToRoot
    // false returns the view unattached.
    View rootView = inflater.inflate(R.layout.refresh, parent, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.refresh_frame_layout;
      FrameLayout mainLayout = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.refresh_icon_image;
      ImageView iconImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.refresh_card_view;
      CardView cardView = (CardView) ViewLookup.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_swipe;
      // The cast throws ClassCastException if content_swipe is another view type.
      SwipeRefreshLayout contentSwipe =
          (SwipeRefreshLayout) ViewLookup.findChildViewById(id, rootView);
      if (contentSwipe == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      // The card layout is the root view itself.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      // Runs after the root cast and sets id again, so a ClassCastException from a wrong root type
      // comes before any report of a missing content_recycler.
      id = R.id.content_recycler;
      RecyclerView contentRecycler = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (contentRecycler == null) {
        break missingId;
      }

      return new RefreshBinding(cardLayout, mainLayout, iconImage, cardView,
          contentSwipe, contentLayout, cardLayout, contentRecycler);
    }
    // Example: if refresh_icon_image is missing, the break happens with id equal to
    // R.id.refresh_icon_image, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
