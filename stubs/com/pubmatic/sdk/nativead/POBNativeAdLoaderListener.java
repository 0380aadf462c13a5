// Stand-in for the PubMatic OpenWrap SDK's POBNativeAdLoaderListener (not served).
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.POBError;

public interface POBNativeAdLoaderListener {
    void onAdReceived(POBNativeAdLoader loader, POBNativeAd ad);

    void onFailedToLoad(POBNativeAdLoader loader, POBError error);
}
