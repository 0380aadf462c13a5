// Stand-in for the Criteo SDK's CriteoBannerAdListener (not served): all but onAdReceived default to doing nothing.
package com.criteo.publisher;

public interface CriteoBannerAdListener {
    void onAdReceived(CriteoBannerView view);

    default void onAdFailedToReceive(CriteoErrorCode code) { }

    default void onAdLeftApplication() { }

    default void onAdClicked() { }

    default void onAdOpened() { }

    default void onAdClosed() { }
}
