/*
 * Inflates R.layout.search with no parent and binds its text input and suggestion list to final
 * fields under a LinearLayoutCompat root. Three IDs are checked in order inside a labeled block.
 * The first null aborts with a NullPointerException that names it; otherwise the private
 * constructor stores the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import views.ViewLookup;

public final class SearchBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Holds the AppCompatEditText found under R.id.search_edit.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Holds the RecyclerView found under R.id.suggestion_recycler.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SearchBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatEditText searchEdit,
      @NonNull AppCompatImageView searchImage, @NonNull RecyclerView suggestionRecycler) {
    this.rootView = rootView;
    this.searchInput = searchEdit;
    this.recyclerView = suggestionRecycler;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.search, null, false);
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.search_edit;
      AppCompatEditText searchEdit = (AppCompatEditText) ViewLookup.findChildViewById(id, rootView);
      if (searchEdit == null) {
        break missingId;
      }

      // search_image must also be present and be an AppCompatImageView, or inflate throws.
      id = R.id.search_image;
      AppCompatImageView searchImage =
          (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.suggestion_recycler;
      RecyclerView suggestionRecycler = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (suggestionRecycler == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayoutCompat) rootView, searchEdit, searchImage,
          suggestionRecycler);
    }
    // Example: a missing suggestion_recycler leaves id at R.id.suggestion_recycler, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
