// Stand-in for the Criteo SDK's banner log messages (obfuscated, not served).
package com.criteo.publisher;

import com.criteo.publisher.logging.LogMessage;

public final class a_2 {
    public static LogMessage a(CriteoBannerView parentContainer, Throwable error) {
        Object adUnit = parentContainer != null ? parentContainer.getBannerAdUnit() : null;
        return new LogMessage(6, "BannerView(" + adUnit + ") failed to close", error);
    }
}
