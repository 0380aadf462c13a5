// Stand-in for the RenlaRix SDK's RenlaRixPrivacyPreferences (not served).
package com.renlarix.sdk.privacy;

public class RenlaRixPrivacyPreferences {
    private final String iabConsentString;

    private RenlaRixPrivacyPreferences(String iabConsentString) {
        this.iabConsentString = iabConsentString;
    }

    public String getIabConsentString() {
        return iabConsentString;
    }

    public static class Builder {
        private String iabConsentString;

        public Builder setIabConsentString(String iabConsentString) {
            this.iabConsentString = iabConsentString;
            return this;
        }

        public RenlaRixPrivacyPreferences build() {
            return new RenlaRixPrivacyPreferences(iabConsentString);
        }
    }
}
