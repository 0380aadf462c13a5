// Stand-in for the Fyber FairBid SDK's internal Logger (not served); a_2 is its lazy message supplier.
package com.fyber.fairbid.internal;

public final class Logger {
    public interface a_2 {
        String a();
    }
}
