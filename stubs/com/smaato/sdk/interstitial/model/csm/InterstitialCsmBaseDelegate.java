// Stand-in for the Smaato SDK's InterstitialCsmBaseDelegate (not served): loads a mediated network's ad; none fills here.
package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.core.csm.Network;

public interface InterstitialCsmBaseDelegate {
    void requestInterstitial(Network network);
}
