// Stand-in for a merged consumer of the Smaato SDK (not served): kind 5 starts the icon's show animation on the view.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.utils.AnimationHelper;

public final class h_2 implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object view) {
        ((AnimationHelper) target).showWithAnim((View) view);
    }
}
