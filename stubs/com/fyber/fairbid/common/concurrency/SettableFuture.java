// Stand-in for the Fyber FairBid SDK's SettableFuture (not served).
package com.fyber.fairbid.common.concurrency;

public class SettableFuture<V> {
    public interface Listener<V> {
        void onComplete(V result, Throwable throwable);
    }
}
