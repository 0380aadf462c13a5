// Stand-in for the BidMachine SDK's BannerRequest (not served): see AdRequest for the fill rule.
package io.bidmachine.banner;

import io.bidmachine.AdRequest;

public class BannerRequest extends AdRequest<BannerRequest> {

    public interface AdRequestListener extends AdRequest.AdRequestListener<BannerRequest> {
    }

    private final BannerSize size;

    private BannerRequest(String placementId, int loadingTimeOut, AdRequestListener listener, BannerSize size) {
        super(placementId, loadingTimeOut, listener);
        this.size = size;
    }

    public BannerSize getSize() {
        return size;
    }

    public static class Builder {
        private String placementId;
        private int loadingTimeOut;
        private AdRequestListener listener;
        private BannerSize size;

        public Builder setSize(BannerSize size) {
            this.size = size;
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

        public BannerRequest build() {
            return new BannerRequest(placementId, loadingTimeOut, listener, size);
        }
    }
}
