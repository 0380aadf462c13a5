/*
 * Indicator animation that fades the indicator between two tabs instead of sliding it. During the
 * first half of the fraction it sits on the start tab and fades out; during the second half it
 * sits on the end tab and fades in. For example, a fraction of 0.25 gives alpha 0.5 over the start
 * tab, and 0.75 gives alpha 0.5 over the end tab.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorFadeAnimator extends com.google.android.material.tabs.TabIndicatorInterpolatorBridge {

    @Override
    public final void b(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            Drawable indicator) {

        // The switch between tabs happens at exactly 0.5, where alpha is 0, so the jump is not
        // visible.
        View nearestView = fraction < 0.5f ? startTitle : endTitle;
        RectF icon = a(tabLayout, nearestView);

        float alpha =
                fraction < 0.5f
                        ? AnimationUtils.lerp(1, 0, 0f, 0.5f,fraction)
                        : AnimationUtils.lerp(0, 1, 0.5f, 1f,fraction);

        // Only the horizontal edges follow the tab; top and bottom are kept from the indicator's
        // current bounds.
        indicator.setBounds(
                (int) icon.left,
                indicator.getBounds().top,
                (int) icon.right,
                indicator.getBounds().bottom);
        // Converts 0..1 to 0..255; alpha 0.5 gives (int) 127.5 = 127.
        indicator.setAlpha((int) (alpha * 0xFF));
    }
}
