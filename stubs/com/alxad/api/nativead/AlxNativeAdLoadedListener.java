// Stand-in for the Alx (AlgoriX) SDK's AlxNativeAdLoadedListener (not served).
package com.alxad.api.nativead;

import java.util.List;

public interface AlxNativeAdLoadedListener {
    void onAdLoaded(List<AlxNativeAd> ads);

    void onAdFailed(int code, String msg);
}
