// Stand-in for the Smaato SDK's DiDataCollectorLayer (not served): called members only, no network.
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.DiRegistry;

/** The stand-in registry holds nothing, so there is nothing to register. */
public class DiDataCollectorLayer {
    public static void a(DiRegistry registry) {
    }
}
