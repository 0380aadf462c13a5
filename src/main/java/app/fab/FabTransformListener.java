/*
 * Animator listener that trades visibility between a FAB view and its container at the edges of a
 * transformation. For an entering transform, it shows the FAB at the start and hides the container
 * at alpha 0. For a leaving transform, it hides the FAB at the end and restores the container at
 * full alpha.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabTransformListener extends AnimatorListenerAdapter {

    public final boolean entering;
    public final View fab;
    public final View container;

    public FabTransformListener(
            FabTransformationBehavior behavior, boolean entering, View fab, View container) {
        this.entering = entering;
        this.fab = fab;
        this.container = container;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (entering) {
            fab.setVisibility(View.VISIBLE);
            container.setAlpha(0f);
            container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!entering) {
            fab.setVisibility(View.INVISIBLE);
            container.setAlpha(1f);
            container.setVisibility(View.VISIBLE);
        }
    }
}
