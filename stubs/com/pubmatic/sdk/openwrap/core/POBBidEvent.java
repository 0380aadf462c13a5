// Stand-in for the PubMatic OpenWrap SDK's POBBidEvent (not served).
package com.pubmatic.sdk.openwrap.core;

public interface POBBidEvent {

    enum BidEventError {
        BID_EXPIRED("Bid expired"),
        CLIENT_SIDE_AUCTION_LOSS("Client side auction loss"),
        OTHER("Other");

        private final String errorMessage;

        BidEventError(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    boolean proceedToLoadAd();

    boolean proceedOnError(BidEventError error, String errorMessage);
}
