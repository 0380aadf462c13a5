// Stand-in for the Criteo SDK's Bid (not served): a price for one ad unit, consumed once by a load.
package com.criteo.publisher;

import com.criteo.publisher.model.AdUnit;

public class Bid {
    private final double price;
    private final AdUnit adUnit;
    private boolean consumed;

    public Bid(double price, AdUnit adUnit) {
        this.price = price;
        this.adUnit = adUnit;
    }

    public double getPrice() {
        return price;
    }

    AdUnit getAdUnit() {
        return adUnit;
    }

    /** True the first time only: a bid serves one load. */
    boolean consume() {
        if (consumed) return false;
        consumed = true;
        return true;
    }
}
