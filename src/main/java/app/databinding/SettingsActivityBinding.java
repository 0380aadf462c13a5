/*
 * Inflates the settings screen unattached and exposes its LinearLayout root with six text rows,
 * each found by its own ID and held in a final field. inflate either returns a binding with all
 * six rows present or throws, so callers never need null checks on them.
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
 * Binding of settings_activity: the six rows SettingsActivity wires to SettingsClickListener 0..5
 * (language, back, how to use, rate us, share app, privacy policy).
 */
public final class SettingsActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final TextView thirdItem;

  @NonNull
  public final TextView fourthItem;

  @NonNull
  public final TextView fifthItem;

  @NonNull
  public final TextView sixthItem;

  private SettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView firstItem,
      @NonNull TextView secondItem, @NonNull TextView thirdItem, @NonNull TextView fourthItem,
      @NonNull TextView fifthItem, @NonNull TextView sixthItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() itself; for an activity that is
    // usually through setContentView.
    View rootView = inflater.inflate(R.layout.settings_activity, null, false);
    // Holds the ID of the lookup in progress; after a break it names the row that was missing.
    int id;
    // Rows are checked first to sixth, and the first null ends the search, so if both third_item
    // and fifth_item are absent the message names only third_item.
    missingId: {
      id = R.id.first_item;
      TextView firstItem = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      TextView secondItem = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.third_item;
      TextView thirdItem = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.fourth_item;
      TextView fourthItem = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.fifth_item;
      TextView fifthItem = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.sixth_item;
      TextView sixthItem = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (sixthItem == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the arguments follow the constructor's
      // parameter order, and since every row is a TextView, swapping two here would silently swap
      // rows.
      return new SettingsActivityBinding((LinearLayout) rootView, firstItem, secondItem, thirdItem,
          fourthItem, fifthItem, sixthItem);
    }
    // Runs only after a break; getResourceName gives the full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
