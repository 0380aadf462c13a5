// Stand-in for the Smaato SDK's interstitial module (not served): builds nothing.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiConstructor;

public class InterstitialModuleInterface {
    public static Object a(InterstitialModuleInterface module, DiConstructor diConstructor) {
        return null;
    }
}
