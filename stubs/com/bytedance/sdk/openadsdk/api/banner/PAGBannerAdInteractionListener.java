// Stand-in for the Pangle SDK's PAGBannerAdInteractionListener (not served).
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
