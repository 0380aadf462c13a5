// Stand-in for an internal Fyber FairBid SDK class (not served): hands a network result to its future.
package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.NetworkResult;

public class t7 {
    public NetworkResult result;
    public Throwable error;

    public static void a(t7 target, SettableFuture future, NetworkResult result, Throwable throwable) {
        target.result = result;
        target.error = throwable;
    }
}
