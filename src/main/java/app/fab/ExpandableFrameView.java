/*
 * Subclasses CircularRevealFrameLayout without changes; the single-argument constructor forwards a
 * null AttributeSet to the two-argument constructor, which calls the superclass.
 */
package app.fab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

public class ExpandableFrameView extends CircularRevealFrameLayout {
    public ExpandableFrameView(Context context) {
        this(context, null);
    }

    public ExpandableFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
