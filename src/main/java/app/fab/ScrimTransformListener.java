/*
 * Animator listener that keeps a scrim view up for the whole transformation. An entering animation
 * makes the scrim visible when it starts. A leaving animation hides it only when it ends, using
 * INVISIBLE so the view keeps its layout space.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.transformation.FabTransformationScrimBehavior;

public class ScrimTransformListener extends AnimatorListenerAdapter {

    public final boolean entering;
    public final View scrim;

    public ScrimTransformListener(FabTransformationScrimBehavior behavior, boolean entering, View scrim) {
        this.entering = entering;
        this.scrim = scrim;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (entering) {
            scrim.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!entering) {
            scrim.setVisibility(View.INVISIBLE);
        }
    }
}
