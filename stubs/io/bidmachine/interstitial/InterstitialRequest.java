// Stand-in for the BidMachine SDK's InterstitialRequest (not served): see AdRequest for the fill rule.
package io.bidmachine.interstitial;

import io.bidmachine.AdContentType;
import io.bidmachine.AdRequest;

public class InterstitialRequest extends AdRequest<InterstitialRequest> {

    public interface AdRequestListener extends AdRequest.AdRequestListener<InterstitialRequest> {
    }

    private final AdContentType adContentType;

    private InterstitialRequest(String placementId, int loadingTimeOut, AdRequestListener listener, AdContentType adContentType) {
        super(placementId, loadingTimeOut, listener);
        this.adContentType = adContentType;
    }

    public AdContentType getAdContentType() {
        return adContentType;
    }

    public static class Builder {
        private String placementId;
        private int loadingTimeOut;
        private AdRequestListener listener;
        private AdContentType adContentType = AdContentType.All;

        public Builder setAdContentType(AdContentType adContentType) {
            this.adContentType = adContentType;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setListener(AdRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLoadingTimeOut(int loadingTimeOut) {
            this.loadingTimeOut = loadingTimeOut;
            return this;
        }

        public InterstitialRequest build() {
            return new InterstitialRequest(placementId, loadingTimeOut, listener, adContentType);
        }
    }
}
