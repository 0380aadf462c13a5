// Stand-in for Audience Network Bidding Kit's FacebookAdBidFormat (not served).
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_250,
    INTERSTITIAL,
    NATIVE
}
