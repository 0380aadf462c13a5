/*
 * A one-shot pre-draw hook that, just before the anchor view next draws, reapplies an expandable
 * widget's expanded state to a behavior without animating. The caller registers it on the anchor's
 * ViewTreeObserver. When onPreDraw runs, it unregisters itself. Only when
 * ExpandableBehaviorState.currentState(behavior) equals the stored id hint does it call
 * onExpandedStateChange with the FAB's isExpanded value.
 */
package app.fab;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;
import com.google.android.material.transformation.ExpandableBehaviorState;

public class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandedComponentIdHint;
    public final ExpandableWidget fab;

    public ExpandablePreDrawListener(
            ExpandableBehavior behavior,
            View anchorView,
            int expandedComponentIdHint,
            ExpandableWidget fab) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandedComponentIdHint = expandedComponentIdHint;
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw() {
        // Unregistering before any other work keeps this hook to a single run, even if the state
        // check or the cast below throws.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (ExpandableBehaviorState.currentState(behavior) == expandedComponentIdHint) {
            FloatingActionButton fabComponent = (FloatingActionButton) fab;
            ExpandableBehaviorState.onExpandedStateChange(behavior, (View) fab, anchorView, fabComponent.isExpanded(), false);
        }
        // Returning false tells ViewTreeObserver to cancel this one drawing pass, so the frame is
        // redrawn with the restored state.
        return false;
    }
}
