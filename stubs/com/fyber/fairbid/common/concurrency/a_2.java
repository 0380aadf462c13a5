// Stand-in for a FairBid SDK internal lambda (obfuscated, not served): the SettableFuture timeout task.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.TimeUnit;

public final class a_2 {
    private a_2() {
    }

    /** Stand-in for the SDK's timeout body: the stand-in future holds no state, so nothing runs without the SDK. */
    public static void a(SettableFuture settableFuture, long timeout, TimeUnit timeUnit) {
    }
}
