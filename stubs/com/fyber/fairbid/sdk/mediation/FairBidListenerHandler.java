// Stand-in for the Fyber FairBid SDK's FairBidListenerHandler (not served).
package com.fyber.fairbid.sdk.mediation;

import com.fyber.fairbid.ads.mediation.MediationStartedListener;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

public class FairBidListenerHandler {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(com.fyber.fairbid.ads.mediation.MediationStartedListener listener, com.fyber.fairbid.mediation.abstr.NetworkAdapter adapter, String network, com.fyber.fairbid.j0_2 details) {
    }

    public static void a(MediationStartedListener listener, NetworkAdapter adapter) {
        listener.onNetworkStarted(adapter);
    }
}
