// Stand-in for the Bigo Ads SDK's BannerAdLoader (not served): no network; no fill unless a test sets testFillPrice.
package sg.bigo.ads.api;

public class BannerAdLoader {
    /** Set by a test to make loads fill at this price; null means no fill. */
    public static volatile Double testFillPrice;

    private final AdLoadListener<BannerAd> listener;

    private BannerAdLoader(AdLoadListener<BannerAd> listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning, ignoring the slot id, unlike Bigo, which loads over the network
     * and calls back later.
     */
    public void loadAd(BannerAdRequest request) {
        if (listener == null) return;
        Double price = testFillPrice;
        if (price == null) {
            listener.onError(new AdError(1001, "no fill"));
        } else {
            AdSize size = request.getAdSizes() != null && !request.getAdSizes().isEmpty() ? request.getAdSizes().get(0) : AdSize.BANNER;
            listener.onAdLoaded(new BannerAd(new AdBid(price), size));
        }
    }

    public static class Builder {
        private AdLoadListener<BannerAd> listener;

        public Builder withAdLoadListener(AdLoadListener<BannerAd> listener) {
            this.listener = listener;
            return this;
        }

        public BannerAdLoader build() {
            return new BannerAdLoader(listener);
        }
    }
}
