// Stand-in for the Bigo Ads SDK's NativeAdLoader (not served): no network; no fill unless a test sets testFillPrice.
package sg.bigo.ads.api;

public class NativeAdLoader {
    /** Set by a test to make loads fill at this price; null means no fill. */
    public static volatile Double testFillPrice;

    private final AdLoadListener<NativeAd> listener;

    private NativeAdLoader(AdLoadListener<NativeAd> listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        if (listener == null) return;
        Double price = testFillPrice;
        if (price == null) {
            listener.onError(new AdError(1001, "no fill"));
        } else {
            listener.onAdLoaded(new NativeAd(new AdBid(price)));
        }
    }

    public static class Builder {
        private AdLoadListener<NativeAd> listener;

        public Builder withAdLoadListener(AdLoadListener<NativeAd> listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener);
        }
    }
}
