/*
 * Inflates the photo fragment layout and binds its root, a swipe-to-refresh container, the photo
 * list and the empty-state text. inflate either returns a binding with all four views present or
 * throws, so callers need no null checks on them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import views.ViewLookup;

/**
 * Views of the fragmentphoto layout.
 */
public final class PhotoFragmentBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private PhotoFragmentBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // The parent lets the root's layout parameters resolve against it, while attachToRoot false
    // leaves adding the view to the caller, as a fragment's onCreateView expects.
    View rootView = inflater.inflate(R.layout.fragmentphoto, parent, false);
    // Set before each lookup, so after a break it names the first view not found; lookups run in
    // the order refresh, recyclerPhoto, noPhotoFound.
    int id;
    missingId: {
      id = R.id.refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewLookup.findChildViewById(id, rootView);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerPhoto;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.noPhotoFound;
      TextView emptyView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only if all three lookups succeed; the cast assumes the root is a FrameLayout.
      return new PhotoFragmentBinding((FrameLayout) rootView, swipeRefresh, recyclerView, emptyView);
    }
    // getResourceName turns the numeric ID into its package:id/name form; for example, when only
    // the list is missing, the message ends in id/recyclerPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
