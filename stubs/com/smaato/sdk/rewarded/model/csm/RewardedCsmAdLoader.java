// Stand-in for the Smaato SDK's RewardedCsmAdLoader (not served): its lambda hands the network to the delegate.
package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;

public class RewardedCsmAdLoader {
    public static void c(RewardedCsmAdLoader loader, Network network, InterstitialCsmBaseDelegate delegate) {
        delegate.requestInterstitial(network);
    }
}
