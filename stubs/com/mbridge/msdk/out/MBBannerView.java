// Stand-in for the Mintegral SDK's MBBannerView (not served): no network; loads only a token from a stand-in bid.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private BannerSize bannerSize;
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize bannerSize, String placementId, String unitId) {
        this.bannerSize = bannerSize;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports success on any non-empty token without loading a creative; the real view fetches and
     * renders one.
     */
    public void loadFromBid(String bidToken) {
        if (listener == null) {
            return;
        }
        if (released || bannerSize == null || bidToken == null || bidToken.isEmpty()) {
            listener.onLoadFailed(ids, "no fill");
        } else {
            listener.onLoadSuccessed(ids);
        }
    }

    public void release() {
        released = true;
        listener = null;
    }
}
