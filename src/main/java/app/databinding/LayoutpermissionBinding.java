/*
 * Inflates the layoutpermission layout unattached and binds its LinearLayout root and the btnopen
 * button, throwing at once if the button is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.R;
import views.ViewLookup;

/**
 * Views of the layoutpermission layout.
 */
public final class LayoutpermissionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button allowButton;

  private LayoutpermissionBinding(@NonNull LinearLayout rootView, @NonNull Button allowButton) {
    this.rootView = rootView;
    this.allowButton = allowButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutpermissionBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.layoutpermission, null, false);
    int id;
    // A break leaves the labelled block as soon as a lookup fails; id still holds the missing
    // view's ID, which the code after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.btnopen;
      Button allowButton = (Button) ViewLookup.findChildViewById(id, rootView);
      if (allowButton == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded, so the code after the block runs only on failure.
      return new LayoutpermissionBinding((LinearLayout) rootView, allowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
