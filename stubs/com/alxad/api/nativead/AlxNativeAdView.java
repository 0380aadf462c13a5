// Stand-in for the Alx (AlgoriX) SDK's AlxNativeAdView (not served): a frame bound to a native ad.
package com.alxad.api.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AlxNativeAdView extends FrameLayout {
    private AlxNativeAd nativeAd;

    public AlxNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(AlxNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public AlxNativeAd getNativeAd() {
        return nativeAd;
    }
}
