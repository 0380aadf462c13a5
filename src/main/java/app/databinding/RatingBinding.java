/*
 * Inflates R.layout.rating with no parent and binds its rating bar and four TextViews to final
 * fields under a RelativeLayout root. The five lookups run in order inside a labeled block. A null
 * result breaks out with id left at that lookup, and the method throws a NullPointerException with
 * its resource name. All five found views are passed on and stored, so each field matches one ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;

import app.R;
import views.ViewLookup;

public final class RatingBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView ratingNumber;

  @NonNull
  public final TextView ratingSuffix;

  /**
   * Holds the TextView found under R.id.label_text.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Holds the TextView found under R.id.rating_text.
   */
  @NonNull
  public final TextView secondText;

  /**
   * The last two parameters map to firstText and secondText in that order. Swapping the arguments
   * in inflate would still compile but would swap which view each field refers to.
   */
  private RatingBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatRatingBar ratingBar,
      @NonNull TextView ratingNumber, @NonNull TextView ratingSuffix,
      @NonNull TextView ratingProgress, @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingNumber = ratingNumber;
    this.ratingSuffix = ratingSuffix;
    this.firstText = ratingProgress;
    this.secondText = ratingText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent drops the root's layout_* attributes, and attachToRoot false leaves
    // adding the view to the caller.
    View rootView = inflater.inflate(R.layout.rating, null, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewLookup.findChildViewById(id, rootView);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_number;
      TextView ratingNumber = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (ratingNumber == null) {
        break missingId;
      }

      id = R.id.rating_suffix;
      TextView ratingSuffix = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (ratingSuffix == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView ratingProgress = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (ratingProgress == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (ratingText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, throwing ClassCastException if the layout's root has
      // another type.
      return new RatingBinding((RelativeLayout) rootView, ratingBar, ratingNumber, ratingSuffix,
          ratingProgress, ratingText);
    }
    // Example: if rating_bar and rating_number resolve but rating_suffix does not, the break
    // leaves id equal to R.id.rating_suffix, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
