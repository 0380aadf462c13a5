/*
 * Inflates R.layout.country_picker without a parent and binds its child views to final fields, so
 * callers reach the picker's widgets through one object instead of repeated lookups. The static
 * inflate method looks up nine IDs in a fixed order inside a labeled block and hands the found
 * views to the private constructor. If any lookup yields null, control leaves the block and
 * inflate throws a NullPointerException naming that ID. A returned binding therefore always has
 * every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;

import app.R;
import views.ViewLookup;

public final class CountryPickerBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the view with ID phone_icon.
   */
  @NonNull
  public final AppCompatImageView flagIcon;

  @NonNull
  public final AppCompatTextView selectPlaceText;

  /**
   * Holds the EditText found under R.id.phone_edit.
   */
  @NonNull
  public final EditText phoneInput;

  /**
   * Holds the AppCompatEditText found under R.id.normal_edit.
   */
  @NonNull
  public final AppCompatEditText textInput;

  /**
   * Holds the CountryCodePicker found under R.id.phone_country_picker.
   */
  @NonNull
  public final CountryCodePicker countryPicker;

  /**
   * Holds the TextView found under R.id.error_text.
   */
  @NonNull
  public final TextView labelText;

  /**
   * Holds the layout found under R.id.edit_layout.
   */
  @NonNull
  public final LinearLayoutCompat sendLayout;

  /**
   * Parameters arrive in the same order inflate finds them. Views are copied straight into fields
   * with no checks, so callers must pass non-null views, as inflate does.
   */
  private CountryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView phoneIcon, @NonNull RelativeLayout phoneCountryLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatTextView selectPlaceText,
      @NonNull EditText phoneEdit, @NonNull AppCompatEditText normalEdit,
      @NonNull TextView errorText, @NonNull LinearLayoutCompat editLayout,
      @NonNull CountryCodePicker phoneCountryPicker) {
    this.rootView = rootView;
    this.flagIcon = phoneIcon;
    this.selectPlaceText = selectPlaceText;
    this.phoneInput = phoneEdit;
    this.textInput = normalEdit;
    this.countryPicker = phoneCountryPicker;
    this.labelText = errorText;
    this.sendLayout = editLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is returned unattached and the root's
    // layout_* attributes are not turned into LayoutParams. The caller attaches getRoot() itself.
    View rootView = inflater.inflate(R.layout.country_picker, null, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    // Each step assigns id before its lookup, so on break id still names the view that failed. For
    // example, if phone_icon and phone_country_layout resolve but picker_layout does not, id
    // equals R.id.picker_layout when the block exits.
    missingId: {
      id = R.id.phone_icon;
      // The cast throws ClassCastException if the view under this ID has another type. A null
      // passes the cast and is caught by the check below.
      AppCompatImageView phoneIcon = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_country_layout;
      RelativeLayout phoneCountryLayout =
          (RelativeLayout) ViewLookup.findChildViewById(id, rootView);
      if (phoneCountryLayout == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.select_place_text;
      AppCompatTextView selectPlaceText =
          (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
      if (selectPlaceText == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = (EditText) ViewLookup.findChildViewById(id, rootView);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.normal_edit;
      AppCompatEditText normalEdit = (AppCompatEditText) ViewLookup.findChildViewById(id, rootView);
      if (normalEdit == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayoutCompat editLayout = (LinearLayoutCompat) ViewLookup.findChildViewById(id, rootView);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.phone_country_picker;
      CountryCodePicker phoneCountryPicker =
          (CountryCodePicker) ViewLookup.findChildViewById(id, rootView);
      if (phoneCountryPicker == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast to LinearLayout, so a
      // different root type fails here rather than earlier.
      return new CountryPickerBinding((LinearLayout) rootView, phoneIcon, phoneCountryLayout,
          mainLayout, selectPlaceText, phoneEdit, normalEdit, errorText, editLayout,
          phoneCountryPicker);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
