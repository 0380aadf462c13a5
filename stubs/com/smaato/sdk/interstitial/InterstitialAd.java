// Stand-in for the Smaato SDK's InterstitialAd (not served): called members only, no network.
package com.smaato.sdk.interstitial;

import android.app.Activity;

/** Stand-in: showing opens nothing; it reports the ad as opened and seen, once. */
public class InterstitialAd {
    private final EventListener eventListener;
    private boolean shown;

    public InterstitialAd(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isAvailableForPresentation() {
        return !shown;
    }

    public void showAd(Activity activity) {
        if (activity == null || shown) {
            eventListener.onAdError(this, InterstitialError.AD_UNLOADED);
            return;
        }
        shown = true;
        eventListener.onAdOpened(this);
        eventListener.onAdImpression(this);
    }
}
