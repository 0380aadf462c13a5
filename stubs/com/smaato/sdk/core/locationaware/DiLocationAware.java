// Stand-in for the Smaato SDK's DiLocationAware (not served): called members only, no network.
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.DiRegistry;

/** The stand-in registry holds nothing, so there is nothing to register. */
public class DiLocationAware {
    public static void b(DiRegistry registry) {
    }
}
