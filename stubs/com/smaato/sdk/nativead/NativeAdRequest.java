// Stand-in for the Smaato SDK's NativeAdRequest (not served): called members only, no network.
package com.smaato.sdk.nativead;

public final class NativeAdRequest {
    public final String uniqueUBId;
    public final String adSpaceId;

    private NativeAdRequest(Builder builder) {
        this.uniqueUBId = builder.uniqueUBId;
        this.adSpaceId = builder.adSpaceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String uniqueUBId;
        private String adSpaceId;

        public Builder uniqueUBId(String uniqueUBId) {
            this.uniqueUBId = uniqueUBId;
            return this;
        }

        public Builder adSpaceId(String adSpaceId) {
            this.adSpaceId = adSpaceId;
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
