/*
 * Animator update listener that scrolls the TabLayout horizontally to each animated value. The
 * vertical scroll is kept at 0.
 */
package app.tabs;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public class TabScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabLayout tabLayout;

    public TabScrollListener(final TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {

        // The cast requires the animator to produce Integer values; a float animator would throw
        // ClassCastException.
        int animatedValueX = (int) animator.getAnimatedValue();
        tabLayout.scrollTo(animatedValueX, 0);
    }

}
