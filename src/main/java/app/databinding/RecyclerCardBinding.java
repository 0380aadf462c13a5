/*
 * Inflates R.layout.recycler_card against an optional parent without attaching it and binds the
 * card's icon, two RelativeLayout containers and RecyclerView to final fields. inflate looks up
 * six child IDs in order and stops with a NullPointerException that names the first missing one.
 * The root is cast to ConstraintLayout and passed both as the root and as mainLayout, so no ID
 * lookup is done for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import views.ViewLookup;

public final class RecyclerCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the ImageView found under R.id.card_icon_image.
   */
  @NonNull
  public final ImageView menuButton;

  /**
   * Holds the layout found under R.id.header_layout.
   */
  @NonNull
  public final RelativeLayout firstContainer;

  /**
   * Holds the layout found under R.id.front_layout.
   */
  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull CardView cardView, @NonNull RelativeLayout backLayout,
      @NonNull RelativeLayout frontLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.menuButton = iconImage;
    this.firstContainer = backLayout;
    this.secondContainer = frontLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // A non-null parent supplies LayoutParams for the root's layout_* attributes. Because
    // attachToRoot is false, the view is returned unattached.
    View rootView = inflater.inflate(R.layout.recycler_card, parent, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.card_icon_image;
      ImageView iconImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      // The cast throws ClassCastException if card_view is not a CardView. A null falls through to
      // the check.
      CardView cardView = (CardView) ViewLookup.findChildViewById(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout backLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.front_layout;
      RelativeLayout frontLayout = (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
      if (frontLayout == null) {
        break missingId;
      }

      // The main layout is the root view itself.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // Looked up after the root cast, so a wrong root type throws ClassCastException before a
      // missing recycler_view can be reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The same cast root fills both the rootView and mainLayout parameters.
      return new RecyclerCardBinding(mainLayout, iconImage, cardView, backLayout,
          frontLayout, mainLayout, recyclerView, titleText);
    }
    // Example: if recycler_view is missing, id was last set to R.id.recycler_view, because the
    // root cast assigns no id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
