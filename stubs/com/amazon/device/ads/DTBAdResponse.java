// Stand-in for the Amazon APS SDK's DTBAdResponse (not served): a bid's price point and its opaque bid info.
package com.amazon.device.ads;

public class DTBAdResponse {
    private final String pricePoint;
    private final String bidInfo;

    public DTBAdResponse(String pricePoint, String bidInfo) {
        this.pricePoint = pricePoint;
        this.bidInfo = bidInfo;
    }

    public String getDefaultPricePoints() {
        return pricePoint;
    }

    String getBidInfo() {
        return bidInfo;
    }
}
