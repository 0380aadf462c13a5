/*
 * Searches rootView's children in index order, each with findViewById over itself and its subtree.
 * The first match wins, so a duplicate id in a later child is never returned. A root that is not a
 * ViewGroup has no children and yields null.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * View lookup used by the view bindings: finds a descendant of rootView by id, never rootView
 * itself.
 */
public final class ViewLookup {
    private ViewLookup() {}

    @Nullable
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
