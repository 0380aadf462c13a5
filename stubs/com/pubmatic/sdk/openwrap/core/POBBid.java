// Stand-in for the PubMatic OpenWrap SDK's POBBid (not served).
package com.pubmatic.sdk.openwrap.core;

public class POBBid {
    private final double price;
    private final String partnerName;
    private final long expiresAtMillis;

    public POBBid(double price, String partnerName, long expiresAtMillis) {
        this.price = price;
        this.partnerName = partnerName;
        this.expiresAtMillis = expiresAtMillis;
    }

    public double getPrice() {
        return price;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expiresAtMillis;
    }
}
