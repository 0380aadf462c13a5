// Stand-in for Audience Network Bidding Kit's Facebook bid (not served): the price in CPM cents and the payload to load.
package com.facebook.biddingkit.facebook.bidder;

public class FacebookBid {
    private final double priceCents;
    private final String payload;
    private final String placementId;
    private boolean winNotified;
    private boolean lossNotified;

    public FacebookBid(double priceCents, String payload, String placementId) {
        this.priceCents = priceCents;
        this.payload = payload;
        this.placementId = placementId;
    }

    public double getPrice() {
        return priceCents;
    }

    public String getPayload() {
        return payload;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void notifyWin() {
        winNotified = true;
    }

    public void notifyLoss() {
        lossNotified = true;
    }

    public boolean isWinNotified() {
        return winNotified;
    }

    public boolean isLossNotified() {
        return lossNotified;
    }
}
