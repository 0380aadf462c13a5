/*
 * Indicator animation that moves the indicator between two tabs, with its left and right edges on
 * different easing curves. The leading edge follows sin, which starts fast, and the trailing edge
 * follows 1 - cos, which starts slow. As a result the indicator stretches toward the target and
 * then shrinks into it. Both curves are 0 at fraction 0 and 1 at fraction 1, so the animation
 * starts and ends exactly on the tab bounds.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorScaleAnimator extends com.google.android.material.tabs.TabIndicatorInterpolatorBridge {


    @Override
    public final void b(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            Drawable indicator) {
        RectF startIcon = a(tabLayout, startTitle);
        RectF endIcon = a(tabLayout, endTitle);

        float leftFraction, rightFraction;
        // When moving right, the right edge leads. For example, at fraction 0.5 the right edge is
        // about 0.707 of the way and the left edge about 0.293. When moving left, the curves are
        // swapped.
        if (startIcon.left < endIcon.left) {
            leftFraction = (float) (1 - Math.cos(fraction * Math.PI / 2));
            rightFraction = (float) Math.sin(fraction * Math.PI / 2);
        } else {
            leftFraction = (float) Math.sin(fraction * Math.PI / 2);
            rightFraction = (float) (1 - Math.cos(fraction * Math.PI / 2));
        }
        // The edges are cut to int before interpolating; top and bottom are taken from the current
        // bounds.
        indicator.setBounds(
                AnimationUtils.lerp(
                        (int) startIcon.left, (int) endIcon.left, leftFraction),
                indicator.getBounds().top,
                AnimationUtils.lerp(
                        (int) startIcon.right, (int) endIcon.right, rightFraction),
                indicator.getBounds().bottom);
    }
}
