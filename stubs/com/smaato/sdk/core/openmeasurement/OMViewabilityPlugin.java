// Stand-in for the Smaato SDK's OMViewabilityPlugin (not served): called members only, no network.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

/** The stand-in registry holds nothing, so there is nothing to register. */
public class OMViewabilityPlugin {
    public static void c(DiRegistry registry) {
    }
}
