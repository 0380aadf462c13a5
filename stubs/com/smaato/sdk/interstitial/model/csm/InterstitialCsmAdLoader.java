// Stand-in for the Smaato SDK's InterstitialCsmAdLoader (not served): its lambda hands the network to the delegate.
package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.core.csm.Network;

public class InterstitialCsmAdLoader {
    public static void a(InterstitialCsmAdLoader loader, Network network, InterstitialCsmBaseDelegate delegate) {
        delegate.requestInterstitial(network);
    }
}
