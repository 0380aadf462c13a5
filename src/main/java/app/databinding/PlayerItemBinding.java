/*
 * Binds the view tree from R.layout.player_item, a row shaped like the list item but with a
 * PlayerView in place of the notification image. inflate, given no parent, looks up nine IDs in
 * sequence. It throws a NullPointerException with the resource name of the first one that yields
 * null; otherwise the private constructor fills final fields. Name, subtitle and description come
 * from player_-prefixed IDs, while icon_image, info_layout, main_layout, menu_image and phone_text
 * are the same IDs ListItemBinding resolves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import app.R;
import views.ViewLookup;

public final class PlayerItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the TextView under R.id.player_name_text rather than name_text.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Holds the ImageView found under R.id.menu_image.
   */
  @NonNull
  public final ImageView saveLayout;

  /**
   * The PlayerView from R.id.player_view. This class only stores it and sets no player on it.
   */
  @NonNull
  public final PlayerView playerView;

  private PlayerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView nameText, @NonNull LinearLayout infoLayout,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView menuImage,
      @NonNull TextView phoneText, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.saveLayout = menuImage;
    this.playerView = playerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view stays detached and its root layout_* attributes get no
    // LayoutParams until the caller adds it to a container.
    View rootView = inflater.inflate(R.layout.player_item, null, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.player_name_text;
      TextView nameText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.player_subtitle_text;
      TextView subtitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.player_description_text;
      TextView descriptionText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.menu_image;
      ImageView menuImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The cast throws ClassCastException if player_view is not a PlayerView. A null result
      // passes the cast and is handled by the check below.
      PlayerView playerView = (PlayerView) ViewLookup.findChildViewById(id, rootView);
      if (playerView == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The root cast to ConstraintLayout fails with
      // ClassCastException for any other root type.
      return new PlayerItemBinding((ConstraintLayout) rootView, iconImage, nameText, infoLayout,
          subtitleText, descriptionText, mainLayout, menuImage, phoneText, playerView);
    }
    // For example, if player_subtitle_text is absent, id still holds R.id.player_subtitle_text
    // from its assignment, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
