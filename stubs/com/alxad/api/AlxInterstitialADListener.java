// Stand-in for the Alx (AlgoriX) SDK's AlxInterstitialADListener (not served): callbacks default to doing nothing.
package com.alxad.api;

public abstract class AlxInterstitialADListener {
    public void onInterstitialAdLoaded() { }

    public void onInterstitialAdLoadFail(int code, String msg) { }

    public void onInterstitialAdShow() { }

    public void onInterstitialAdClicked() { }

    public void onInterstitialAdClose() { }

    public void onInterstitialAdVideoError(int code, String msg) { }
}
