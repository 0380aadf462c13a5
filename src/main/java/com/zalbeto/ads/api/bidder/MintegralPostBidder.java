/*
 * Post-bid step that supplies a new MintegralBidder on every getBidder call.
 */
package com.zalbeto.ads.api.bidder;

public class MintegralPostBidder extends DefaultPostBidderImpl {

    @Override
    public SimpleBidder getBidder() {
        return new MintegralBidder();
    }
}
