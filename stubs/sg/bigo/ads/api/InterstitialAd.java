// Stand-in for the Bigo Ads SDK's InterstitialAd (not served): showing reports impression then close at once.
package sg.bigo.ads.api;

public class InterstitialAd extends Ad {
    private boolean shown;

    public InterstitialAd(AdBid bid) {
        super(bid);
    }

    @Override
    public boolean isExpired() {
        return shown || super.isExpired();
    }

    public void show() {
        AdInteractionListener listener = interactionListener;
        if (isExpired()) {
            if (listener != null) listener.onAdError(new AdError(1, "ad expired"));
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdImpression();
            listener.onAdClosed();
        }
    }
}
