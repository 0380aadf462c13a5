// Stand-in for the RenlaRix SDK's RenlaRixBiddingTokenRequest (not served).
package com.renlarix.sdk.internal;

import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences;

public class RenlaRixBiddingTokenRequest {
    private final RenlaRixPrivacyPreferences privacyPreferences;
    private final boolean testMode;

    public RenlaRixBiddingTokenRequest(RenlaRixPrivacyPreferences privacyPreferences, boolean testMode) {
        this.privacyPreferences = privacyPreferences;
        this.testMode = testMode;
    }

    public RenlaRixPrivacyPreferences getPrivacyPreferences() {
        return privacyPreferences;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
