// Stand-in for the Fyber FairBid SDK's MediationStartedListener (not served).
package com.fyber.fairbid.ads.mediation;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

public interface MediationStartedListener {
    void onNetworkStarted(NetworkAdapter adapter);
}
