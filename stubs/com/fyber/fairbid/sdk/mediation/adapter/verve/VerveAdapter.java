// Stand-in for the Fyber FairBid SDK's VerveAdapter (not served).
package com.fyber.fairbid.sdk.mediation.adapter.verve;

public class VerveAdapter {
    public boolean initialised;

    public static void a(VerveAdapter adapter, boolean success) {
        adapter.initialised = success;
    }
}
