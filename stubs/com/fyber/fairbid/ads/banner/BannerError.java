// Stand-in for the FairBid SDK's BannerError (not served).
package com.fyber.fairbid.ads.banner;

public class BannerError {
    private final String errorMessage;

    public BannerError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
