/*
 * Mutable holder for one bid's outcome: it has only public fields and no checks, so whoever runs
 * the auction fills and reads them directly, and each field keeps its default until assigned.
 */
package com.zalbeto.ads.api.bidder;

import android.view.View;

import com.zalbeto.ads.api.InterstitialAdWrapper;

/**
 * One bid of an auction: the bidder that made it, its price and ad unit, the refresh settings of
 * its config, and, once loaded, the ad (a banner or native view, or an interstitial).
 */
public class AppBidderResult {
    public Bidder bidder;
    public double price;
    public String adUnitId;
    public boolean disableRefresh;
    public int refreshInterval;
    public View adView;
    public boolean isNative;
    public InterstitialAdWrapper interstitialAdWrapper;

    public AppBidderResult() {
    }

    @Override
    public String toString() {
        // Prints only the network name, price and ad unit, and still works when no bidder is set.
        return "AppBidderResult{bidder=" + (bidder != null ? bidder.getNetworkName() : null)
                + ", price=" + price + ", adUnitId=" + adUnitId + "}";
    }
}
