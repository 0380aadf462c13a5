/*
 * Caps the measured height of a FrameLayout: onMeasure tightens the height spec to at most
 * maxHeight, then the normal FrameLayout measuring runs.
 */
package com.zalbeto.ads.api.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalbeto.R;

/**
 * A FrameLayout whose height never exceeds maxHeight pixels (the maxHeight attribute, or
 * setMaxHeight); 0 means no limit. Native ad cards tag it "MaxHeightFrameLayout" around their media.
 */
public class MaxHeightFrameLayout extends FrameLayout {
    private int maxHeight;

    public MaxHeightFrameLayout(Context context) {
        // A view built in code starts with maxHeight 0, meaning no cap, until setMaxHeight is
        // called.
        super(context);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLayout);
            try {
                // A missing attribute gives 0, meaning no cap, and the TypedArray is recycled in
                // the finally block even if the lookup throws.
                maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightLayout_maxHeight, 0);
            } finally {
                a.recycle();
            }
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap take effect at the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // With maxHeight 400, an UNSPECIFIED spec or an EXACTLY or AT_MOST 600 spec becomes
            // AT_MOST 400, while AT_MOST 300 stays as given. An EXACTLY spec above the cap
            // therefore loses its exactness.
            if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
