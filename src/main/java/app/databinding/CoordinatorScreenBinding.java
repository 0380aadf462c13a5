/*
 * Wraps the view tree inflated from R.layout.coordinator_screen and exposes its root. The
 * constructor is private, so inflate is the only way to build an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.R;

public final class CoordinatorScreenBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.coordinator_screen, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
    return new CoordinatorScreenBinding((CoordinatorLayout) rootView);
  }
}
