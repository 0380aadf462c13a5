// Stand-in for the FairBid SDK's ImpressionData (not served): the net payout of a filled placement.
package com.fyber.fairbid.ads;

/**
 * Holds only the net payout, while FairBid's ImpressionData also reports currency and price
 * accuracy.
 */
public class ImpressionData {
    private final double netPayout;

    public ImpressionData(double netPayout) {
        this.netPayout = netPayout;
    }

    public double getNetPayout() {
        return netPayout;
    }
}
