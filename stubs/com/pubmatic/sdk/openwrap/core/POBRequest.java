// Stand-in for the PubMatic OpenWrap SDK's POBRequest (not served).
package com.pubmatic.sdk.openwrap.core;

public class POBRequest {
    private boolean testMode;

    /**
     * Only stored here; the real SDK marks its requests as test requests.
     */
    public void enableTestMode(boolean enable) {
        testMode = enable;
    }

    public boolean isTestModeEnabled() {
        return testMode;
    }
}
