// Stand-in for the Mintegral SDK's MBBidNewInterstitialHandler (not served): no network; loads only a token from
// a stand-in bid, and showing reports show then close at once.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBBidNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private int mute;
    private boolean ready;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int mute) {
        this.mute = mute;
    }

    public void loadFromBid(String bidToken) {
        if (bidToken == null || bidToken.isEmpty()) {
            ready = false;
            if (listener != null) listener.onResourceLoadFail(ids, "no fill");
            return;
        }
        ready = true;
        if (listener != null) {
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        }
    }

    public boolean isBidReady() {
        return ready;
    }

    /**
     * Shows nothing: it reports show and close at once, unlike the real SDK, which opens a
     * full-screen ad.
     */
    public void showFromBid() {
        if (!ready) {
            if (listener != null) listener.onShowFail(ids, "not ready");
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdShow(ids);
            listener.onAdClose(ids, new RewardInfo(false));
        }
    }
}
