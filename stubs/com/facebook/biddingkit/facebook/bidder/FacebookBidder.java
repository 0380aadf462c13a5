// Stand-in for Audience Network Bidding Kit's FacebookBidder (not served): no network; no bid unless a test sets testFillPriceCents.
// Member names follow the kit's builder; they were not checked against a served artifact.
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import java.util.UUID;

public class FacebookBidder {
    /** Set by a test to make the next requests bid this CPM in cents; null means no bid. */
    public static Double testFillPriceCents;

    public interface Callback {
        void onBidReceived(FacebookBid bid);

        void onBidFailed(String message);
    }

    private final String appId;
    private final String placementId;
    private final FacebookAdBidFormat format;
    private final String bidderToken;
    private final boolean testMode;

    private FacebookBidder(Builder builder) {
        this.appId = builder.appId;
        this.placementId = builder.placementId;
        this.format = builder.format;
        this.bidderToken = builder.bidderToken;
        this.testMode = builder.testMode;
    }

    /**
     * Answers on the calling thread without any request, and format and testMode are never read,
     * while the Bidding Kit requests the bid over the network.
     */
    public void requestBid(Callback callback) {
        if (callback == null) return;
        if (appId == null || appId.isEmpty() || bidderToken == null || bidderToken.isEmpty()) {
            callback.onBidFailed("missing app id or bidder token");
            return;
        }
        Double fill = testFillPriceCents;
        if (fill == null) {
            callback.onBidFailed("No bid");
            return;
        }
        callback.onBidReceived(new FacebookBid(fill, UUID.randomUUID().toString(), placementId));
    }

    public static class Builder {
        private final String appId;
        private final String placementId;
        private final FacebookAdBidFormat format;
        private final String bidderToken;
        private boolean testMode;

        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidderToken) {
            this.appId = appId;
            this.placementId = placementId;
            this.format = format;
            this.bidderToken = bidderToken;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public FacebookBidder build() {
            return new FacebookBidder(this);
        }
    }
}
