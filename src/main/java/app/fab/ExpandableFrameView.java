package app.fab;

import android.content.Context;
import android.util.AttributeSet;

import app.fab.widget.ExpandableBehaviorBase;

public class ExpandableFrameView extends ExpandableBehaviorBase {
    public ExpandableFrameView(Context context) {
        // Passes null attributes, so both constructors reach the same two-argument super call.
        this(context, null);
    }

    public ExpandableFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
