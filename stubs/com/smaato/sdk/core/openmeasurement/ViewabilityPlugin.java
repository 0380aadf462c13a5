// Stand-in for the Smaato SDK's ViewabilityPlugin (not served).
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityPlugin {
}
