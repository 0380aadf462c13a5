// Stand-in for the PubMatic OpenWrap SDK's POBNativeAdSmallTemplateView (not served).
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;

public class POBNativeAdSmallTemplateView extends POBNativeTemplateView {
    public POBNativeAdSmallTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
