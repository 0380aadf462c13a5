/*
 * Inflates R.layout.radio_item, using the given parent for layout params but without attaching it,
 * and binds its image, radio button and label text to final fields. Three IDs are looked up in
 * order. The first null aborts with a NullPointerException naming it; otherwise the private
 * constructor stores the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import views.ViewLookup;

public final class RadioItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView radioImage;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatTextView radioText;

  private RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView radioImage,
      @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatTextView radioText) {
    this.rootView = rootView;
    this.radioImage = radioImage;
    this.radioButton = radioButton;
    this.radioText = radioText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.radio_item, parent, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.radio_image;
      AppCompatImageView radioImage = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (radioImage == null) {
        break missingId;
      }

      id = R.id.radio_button;
      AppCompatRadioButton radioButton =
          (AppCompatRadioButton) ViewLookup.findChildViewById(id, rootView);
      if (radioButton == null) {
        break missingId;
      }

      // The label_text ID is also used by LoadingBinding and RatingBinding. Here it must resolve
      // to an AppCompatTextView, or the cast throws.
      id = R.id.label_text;
      AppCompatTextView radioText = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
      if (radioText == null) {
        break missingId;
      }

      return new RadioItemBinding((ConstraintLayout) rootView, radioImage, radioButton, radioText);
    }
    // Reached only via break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
