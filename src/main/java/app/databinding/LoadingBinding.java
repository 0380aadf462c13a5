/*
 * Inflates R.layout.loading with no parent and exposes its root, progress bar and message text.
 * inflate checks four IDs in order. The first that yields null ends the labeled block and triggers
 * a NullPointerException naming that ID; otherwise the private constructor stores the views in
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import views.ViewLookup;

public final class LoadingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Set from the TextView with ID label_text, an ID that RadioItemBinding and RatingBinding also
   * look up in their own layouts.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Receives all four found views plus the root; loading_progress becomes progressBar.
   */
  private LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingProgress,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.progressBar = loadingProgress;
    this.messageText = loadingText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.loading, null, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // loading_layout must exist for inflate to succeed, so removing it from the layout makes
      // every call throw.
      id = R.id.loading_layout;
      LinearLayout loadingLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewLookup.findChildViewById(id, rootView);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_container;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView loadingText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (loadingText == null) {
        break missingId;
      }

      return new LoadingBinding((ConstraintLayout) rootView, loadingLayout, loadingProgress,
          mainLayout, loadingText);
    }
    // With all four views present this line is never reached. Otherwise id holds the failing ID,
    // for example R.id.loading_container if only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
