// Stand-in for the Fyber FairBid SDK's VungleAdapter (not served).
package com.fyber.fairbid.sdk.mediation.adapter.vungle;

public class VungleAdapter {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(com.fyber.fairbid.common.lifecycle.FetchOptions options, VungleAdapter adapter, com.fyber.fairbid.vo target, com.fyber.fairbid.common.concurrency.SettableFuture future) {
    }

    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(com.fyber.fairbid.common.lifecycle.FetchOptions options, VungleAdapter adapter, com.fyber.fairbid.uo target, com.fyber.fairbid.common.concurrency.SettableFuture future) {
    }
}
