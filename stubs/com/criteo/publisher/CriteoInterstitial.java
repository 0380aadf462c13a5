// Stand-in for the Criteo SDK's CriteoInterstitial (not served): renders nothing; loading an unused bid succeeds, show reports open and close.
package com.criteo.publisher;

import com.criteo.publisher.model.InterstitialAdUnit;

public class CriteoInterstitial {
    private final InterstitialAdUnit adUnit;
    private CriteoInterstitialAdListener listener;
    private boolean loaded;

    public CriteoInterstitial(InterstitialAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    public void setCriteoInterstitialAdListener(CriteoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Bid bid) {
        loaded = bid != null && bid.consume();
        if (listener == null) return;
        if (loaded) {
            listener.onAdReceived(this);
        } else {
            listener.onAdFailedToReceive(CriteoErrorCode.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Nothing is displayed and open and close are reported back to back, while the Criteo SDK
     * shows a full-screen screen that closes when the user dismisses it.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
