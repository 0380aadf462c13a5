/*
 * Animator listener that asks ExpandableBehaviorState to clear the behavior's current animation
 * once a transformation finishes. Android animators call onAnimationEnd after a cancel too, so
 * this also happens when the animation is cancelled.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableBehaviorState;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

public class TransformationEndListener extends AnimatorListenerAdapter {

    public final ExpandableTransformationBehavior behavior;

    public TransformationEndListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ExpandableBehaviorState.clearCurrentAnimation(this.behavior);
    }
}
