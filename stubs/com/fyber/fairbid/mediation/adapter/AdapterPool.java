// Stand-in for the Fyber FairBid SDK's AdapterPool (not served): no adapters.
package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

public class AdapterPool {
    public Boolean ready;

    public static void b(AdapterPool pool, Boolean result, Throwable throwable) {
        pool.ready = throwable == null ? result : Boolean.FALSE;
    }

    public static void c(AdapterPool pool, NetworkAdapter adapter, Boolean result, Throwable throwable) {
    }
}
