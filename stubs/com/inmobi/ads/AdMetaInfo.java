// Stand-in for the InMobi SDK's AdMetaInfo (not served): the bid of a fetched ad.
package com.inmobi.ads;

public class AdMetaInfo {
    private final double bid;

    public AdMetaInfo(double bid) {
        this.bid = bid;
    }

    public double getBid() {
        return bid;
    }
}
