// Stand-in for the Pangle SDK's PAGNativeAdData (not served): the assets of a loaded native ad; empty unless a test fills them.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public class PAGNativeAdData {
    public String title;
    public String description;
    public String buttonText;
    public PAGImageItem icon = new PAGImageItem(null);
    public View mediaView;
    public View adLogoView;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public PAGImageItem getIcon() {
        return icon;
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getAdLogoView() {
        return adLogoView;
    }
}
