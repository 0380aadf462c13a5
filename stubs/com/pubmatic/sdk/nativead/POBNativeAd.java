// Stand-in for the PubMatic OpenWrap SDK's POBNativeAd (not served): renders into the given template view; its assets stay empty.
package com.pubmatic.sdk.nativead;

import android.view.View;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.nativead.views.POBNativeTemplateView;

public class POBNativeAd {
    private View adView;

    /**
     * Never fires impression or click callbacks here, unlike the real ad once it is shown.
     */
    public void renderAd(POBNativeTemplateView templateView, POBNativeAdListener listener) {
        if (templateView == null) {
            if (listener != null) listener.onNativeAdRenderingFailed(this, new POBError(1009, "No template view"));
            return;
        }
        adView = templateView;
        if (listener != null) listener.onNativeAdRendered(this);
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}
