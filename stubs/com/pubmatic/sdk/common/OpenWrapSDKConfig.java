// Stand-in for the PubMatic OpenWrap SDK's OpenWrapSDKConfig (not served).
package com.pubmatic.sdk.common;

import java.util.List;

public class OpenWrapSDKConfig {
    private final String publisherId;
    private final List<Integer> profileIds;

    private OpenWrapSDKConfig(String publisherId, List<Integer> profileIds) {
        this.publisherId = publisherId;
        this.profileIds = profileIds;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public List<Integer> getProfileIds() {
        return profileIds;
    }

    public static class Builder {
        private final String publisherId;
        private final List<Integer> profileIds;

        public Builder(String publisherId, List<Integer> profileIds) {
            this.publisherId = publisherId;
            this.profileIds = profileIds;
        }

        public OpenWrapSDKConfig build() {
            return new OpenWrapSDKConfig(publisherId, profileIds);
        }
    }
}
