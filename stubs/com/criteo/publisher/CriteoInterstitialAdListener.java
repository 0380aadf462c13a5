// Stand-in for the Criteo SDK's CriteoInterstitialAdListener (not served): all but onAdReceived default to doing nothing.
package com.criteo.publisher;

public interface CriteoInterstitialAdListener {
    void onAdReceived(CriteoInterstitial interstitial);

    default void onAdFailedToReceive(CriteoErrorCode code) { }

    default void onAdLeftApplication() { }

    default void onAdClicked() { }

    default void onAdOpened() { }

    default void onAdClosed() { }
}
