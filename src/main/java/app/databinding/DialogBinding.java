/*
 * Inflates the info dialog layout and keeps typed references to its root and OK button, so callers
 * reach the views without lookups of their own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.R;
import views.ViewLookup;

/**
 * Binding of info_dialog, the "how to use" dialog of the settings screen: its text and the OK
 * button that dismisses it.
 */
public final class DialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView okButton;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the view comes back unattached, and the caller must place
    // getRoot() itself.
    View rootView = inflater.inflate(R.layout.info_dialog, null, false);
    int id = R.id.ok_button;
    TextView okButton = (TextView) ViewLookup.findChildViewById(id, rootView);
    // A layout without ok_button fails here, with the missing ID's name in the message, rather
    // than later at first use.
    if (okButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a LinearLayout; any other root type throws
    // ClassCastException.
    return new DialogBinding((LinearLayout) rootView, okButton);
  }
}
