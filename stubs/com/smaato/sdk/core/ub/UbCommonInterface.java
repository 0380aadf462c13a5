// Stand-in for the Smaato SDK's UbCommonInterface (not served): called members only, no network.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.di.DiRegistry;

/** The stand-in registry holds nothing, so there is nothing to register. */
public class UbCommonInterface {
    public static void b(DiRegistry registry) {
    }
}
