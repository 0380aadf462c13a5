/*
 * Binds the row layout R.layout.list_item, inflated without a parent, to fields for its icon,
 * name, info block, subtitle, description and two images. inflate looks up nine IDs in order
 * inside a labeled block and throws a NullPointerException naming the first one that yields null.
 * Only when all resolve does it call the private constructor, which copies views into final
 * fields. Because the same checks run every time, any existing binding holds non-null views in
 * every field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import views.ViewLookup;

public final class ListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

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

  @NonNull
  public final ImageView notificationImage;

  /**
   * Arguments follow the same order as the lookups in inflate, ending with the view from
   * notification_image.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView nameText, @NonNull LinearLayout infoLayout,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView menuImage,
      @NonNull TextView phoneText, @NonNull ImageView notificationImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.saveLayout = menuImage;
    this.notificationImage = notificationImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams, and the
    // view is not attached anywhere.
    View rootView = inflater.inflate(R.layout.list_item, null, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (descriptionText == null) {
        break missingId;
      }

      // A missing main_layout aborts inflation just like a missing field view, and the exception
      // then names the main_layout resource.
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

      id = R.id.notification_image;
      ImageView notificationImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (notificationImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is another
      // type.
      return new ListItemBinding((ConstraintLayout) rootView, iconImage, nameText, infoLayout,
          subtitleText, descriptionText, mainLayout, menuImage, phoneText, notificationImage);
    }
    // id here is the last ID assigned before the break. For instance, a missing phone_text leaves
    // id equal to R.id.phone_text, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
