// Stand-in for the Smaato SDK's UBBid (not served): called members only, no network.
package com.smaato.sdk.ub;

import java.util.Map;

public final class UBBid {
    private final double bidPrice;
    private final Map<String, Object> metadata;

    public UBBid(double bidPrice, Map<String, Object> metadata) {
        this.bidPrice = bidPrice;
        this.metadata = metadata;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }
}
