// Stand-in for the FairBid SDK's BannerOptions (not served).
package com.fyber.fairbid.ads.banner;

public class BannerOptions {

    public enum RefreshMode { AUTO, OFF }

    private boolean adaptive;
    private RefreshMode refreshMode = RefreshMode.AUTO;
    private BannerSize size = BannerSize.SMART;

    public BannerOptions setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
        return this;
    }

    public BannerOptions setRefreshMode(RefreshMode refreshMode) {
        this.refreshMode = refreshMode;
        return this;
    }

    public BannerOptions withSize(BannerSize size) {
        this.size = size;
        return this;
    }

    public BannerSize getSize() {
        return size;
    }
}
