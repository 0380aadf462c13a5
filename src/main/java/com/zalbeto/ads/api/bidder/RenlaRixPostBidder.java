package com.zalbeto.ads.api.bidder;

/**
 * Post-bid step backed by RenlaRix.
 */
public class RenlaRixPostBidder extends DefaultPostBidderImpl{

    @Override
    public SimpleBidder getBidder() {
        // A new RenlaRixBidder instance on every call.
        return new RenlaRixBidder();
    }
}
