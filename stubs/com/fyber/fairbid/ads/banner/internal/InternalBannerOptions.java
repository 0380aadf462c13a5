// Stand-in for the Fyber FairBid SDK's InternalBannerOptions (not served).
package com.fyber.fairbid.ads.banner.internal;

public class InternalBannerOptions {
}
