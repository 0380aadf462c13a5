// Stand-in for the PubMatic OpenWrap SDK's POBNativeAdMediumTemplateView (not served).
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;

public class POBNativeAdMediumTemplateView extends POBNativeTemplateView {
    public POBNativeAdMediumTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
