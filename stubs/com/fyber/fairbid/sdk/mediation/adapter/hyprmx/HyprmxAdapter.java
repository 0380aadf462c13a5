// Stand-in for the Fyber FairBid SDK's HyprmxAdapter (not served).
package com.fyber.fairbid.sdk.mediation.adapter.hyprmx;

import com.fyber.fairbid.e_2;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

public class HyprmxAdapter extends NetworkAdapter {
    public static void a(e_2 callback, HyprmxAdapter adapter) {
        callback.adapter = adapter;
    }
}
