// Stand-in for an internal Fyber FairBid SDK class: a banner loader (not served).
package com.fyber.fairbid;

public class jg {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(jg loader, oc fetch, com.fyber.fairbid.ads.banner.internal.InternalBannerOptions options, com.fyber.fairbid.common.concurrency.SettableFuture future) {
    }
}
