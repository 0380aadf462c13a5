// Stand-in for the Fyber FairBid SDK's BannerWrapper (not served).
package com.fyber.fairbid.common.banner;

public class BannerWrapper {
    public interface OnSizeChangeListener {
        void onSizeChange(int width, int height);
    }
}
