// Stand-in for the Fyber FairBid SDK's IronSourceAdapter (not served).
package com.fyber.fairbid.sdk.mediation.adapter.ironsource;

import com.fyber.fairbid.e_2;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

public class IronSourceAdapter extends NetworkAdapter {
    public static void a(IronSourceAdapter adapter, e_2 callback) {
        callback.adapter = adapter;
    }
}
