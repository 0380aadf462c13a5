// Stand-in for the HyBid (PubNative) SDK's NativeAd (not served): counts clicks on the ad view.
package net.pubnative.lite.sdk.models;

import android.view.View;

public class NativeAd {
    public int clicks;

    public void onNativeClick(View view) {
        clicks++;
    }
}
