// Stand-in for the Smaato SDK's DiDns (not served): called members only, no network.
package com.smaato.sdk.core.dns;

import com.smaato.sdk.core.di.DiRegistry;

/** The stand-in registry holds nothing, so there is nothing to register. */
public class DiDns {
    public static void c(DiRegistry registry) {
    }
}
