// Stand-in for the Fyber FairBid SDK's GoogleBaseNetworkAdapter (not served).
package com.fyber.fairbid.sdk.mediation.adapter.google;

import com.fyber.fairbid.e_2;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

public class GoogleBaseNetworkAdapter extends NetworkAdapter {
    public static void a(e_2 callback, GoogleBaseNetworkAdapter adapter) {
        callback.adapter = adapter;
    }
}
