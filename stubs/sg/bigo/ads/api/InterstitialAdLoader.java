// Stand-in for the Bigo Ads SDK's InterstitialAdLoader (not served): no network; no fill unless a test sets testFillPrice.
package sg.bigo.ads.api;

public class InterstitialAdLoader {
    /** Set by a test to make loads fill at this price; null means no fill. */
    public static volatile Double testFillPrice;

    private final AdLoadListener<InterstitialAd> listener;

    private InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning, ignoring the slot id, unlike Bigo, which loads over the network
     * and calls back later.
     */
    public void loadAd(InterstitialAdRequest request) {
        if (listener == null) return;
        Double price = testFillPrice;
        if (price == null) {
            listener.onError(new AdError(1001, "no fill"));
        } else {
            listener.onAdLoaded(new InterstitialAd(new AdBid(price)));
        }
    }

    public static class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
