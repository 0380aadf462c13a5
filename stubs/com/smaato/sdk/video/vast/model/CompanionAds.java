// Stand-in for the Smaato SDK's VAST CompanionAds model (not served).
package com.smaato.sdk.video.vast.model;

public class CompanionAds {
    public enum Required {
        ALL,
        ANY,
        NONE
    }

    public static class Builder {
        public Required required;

        public Builder setRequired(Required required) {
            this.required = required;
            return this;
        }
    }
}
