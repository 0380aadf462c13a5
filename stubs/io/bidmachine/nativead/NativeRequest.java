// Stand-in for the BidMachine SDK's NativeRequest (not served): see AdRequest for the fill rule.
package io.bidmachine.nativead;

import io.bidmachine.AdRequest;

public class NativeRequest extends AdRequest<NativeRequest> {

    public interface AdRequestListener extends AdRequest.AdRequestListener<NativeRequest> {
    }

    private NativeRequest(String placementId, int loadingTimeOut, AdRequestListener listener) {
        super(placementId, loadingTimeOut, listener);
    }

    public static class Builder {
        private String placementId;
        private int loadingTimeOut;
        private AdRequestListener listener;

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

        public NativeRequest build() {
            return new NativeRequest(placementId, loadingTimeOut, listener);
        }
    }
}
