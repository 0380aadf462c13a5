// Stand-in for the BidMachine SDK's InterstitialAd (not served): loads only a request whose auction a test let win;
// show reports impression then close at once.
package io.bidmachine.interstitial;

import android.content.Context;

import io.bidmachine.utils.BMError;

public class InterstitialAd {
    private InterstitialListener listener;
    private InterstitialRequest loadedRequest;
    private boolean shown;
    private boolean destroyed;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load(InterstitialRequest request) {
        // With no auction result the load fails at once with NO_FILL and nothing is requested,
        // unlike BidMachine, which runs the auction on load.
        if (destroyed || request == null || request.isExpired() || request.getAuctionResult() == null) {
            if (listener != null) listener.onAdLoadFailed(this, new BMError(BMError.NO_FILL, "no fill"));
            return;
        }
        loadedRequest = request;
        if (listener != null) listener.onAdLoaded(this);
    }

    public boolean isExpired() {
        return destroyed || (loadedRequest != null && loadedRequest.isExpired());
    }

    public boolean canShow() {
        return loadedRequest != null && !shown && !isExpired();
    }

    public void show() {
        if (!canShow()) {
            if (listener != null) listener.onAdShowFailed(this, new BMError(BMError.EXPIRED, "cannot show"));
            return;
        }
        shown = true;
        // Impression and close fire at once inside show, with nothing displayed.
        if (listener != null) {
            listener.onAdImpression(this);
            listener.onAdClosed(this, true);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        loadedRequest = null;
    }
}
