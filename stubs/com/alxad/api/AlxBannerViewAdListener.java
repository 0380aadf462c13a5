// Stand-in for the Alx (AlgoriX) SDK's AlxBannerViewAdListener (not served): callbacks default to doing nothing.
package com.alxad.api;

public abstract class AlxBannerViewAdListener {
    public void onAdLoaded() { }

    public void onAdError(int code, String msg) { }

    public void onAdShow() { }

    public void onAdClicked() { }

    public void onAdClose() { }
}
