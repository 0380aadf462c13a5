// Stand-in for the Smaato SDK's DiOMLayer (not served): registers nothing.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiOMLayer {
    public static void a(DiRegistry registry, ViewabilityPlugin plugin) {
    }
}
