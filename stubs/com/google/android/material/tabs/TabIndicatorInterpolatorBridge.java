// Stand-in for Material's package-private TabIndicatorInterpolator (the obfuscated tabs.a_2 the lifted indicator
// animators extend): a public base in its package whose b(...) is the offset update and a(...) the tab's indicator
// bounds, both served by the real class.
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class TabIndicatorInterpolatorBridge extends TabIndicatorInterpolator {

    /** Moves the indicator between the two tabs for the given offset fraction. */
    public abstract void b(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator);

    @Override
    void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
        b(tabLayout, startTitle, endTitle, offset, indicator);
    }

    /** The indicator bounds for a tab, as Material computes them. */
    public static RectF a(TabLayout tabLayout, View tab) {
        return calculateIndicatorWidthForTab(tabLayout, tab);
    }
}
