// Stand-in for an internal Fyber FairBid SDK class: a fetcher (not served).
package com.fyber.fairbid;

public class ba_2 {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(ba_2 fetcher, com.fyber.fairbid.common.lifecycle.FetchOptions options, com.google.android.gms.ads.AdRequest request, ea_2 result) {
    }
}
