// Stand-in for the FairBid SDK's BannerSize (not served).
package com.fyber.fairbid.ads.banner;

public enum BannerSize {
    SMART,
    MREC
}
