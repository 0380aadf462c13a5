// Stand-in for the Mintegral SDK's BidManager (not served): no network; no fill unless a test sets testBidPrice.
package com.mbridge.msdk.mbbid.out;

public class BidManager {
    /** Set by a test to make bids answer at this price (as the SDK's string price); null means no fill. */
    public static volatile String testBidPrice;

    private final CommonBidRequestParams params;
    private BidListennning listener;

    public BidManager(CommonBidRequestParams params) {
        this.params = params;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    /**
     * Answers synchronously from testBidPrice with no network request, unlike the real SDK, which
     * sends the bid to its servers.
     */
    public void bid() {
        if (listener == null) {
            return;
        }
        String price = testBidPrice;
        if (price == null) {
            listener.onFailed("no fill");
            return;
        }
        String floor = params.getFloorPrice();
        try {
            if (floor != null && Double.parseDouble(price) < Double.parseDouble(floor)) {
                listener.onFailed("no fill above floor " + floor);
                return;
            }
        } catch (NumberFormatException ignored) {
            // A non-numeric test price is handed through as it is.
        }
        listener.onSuccessed(new BidResponsed(price, params.getPlacementId() + "_" + params.getUnitId() + "_" + System.nanoTime()));
    }
}
