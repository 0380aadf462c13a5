// Stand-in for the HyBid (PubNative) SDK's HyBidInterstitialAd (not served): no network; no fill unless a test sets testFillBidPoints.
package net.pubnative.lite.sdk.interstitial;

import android.content.Context;

public class HyBidInterstitialAd {
    /** Set by a test to make the next loads fill with these bid points; null means no fill. */
    public static Integer testFillBidPoints;

    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialImpression();

        void onInterstitialDismissed();

        void onInterstitialClick();
    }

    private final String zoneId;
    private Listener listener;
    private Integer bidPoints;
    private boolean ready;

    public HyBidInterstitialAd(Context context, String zoneId, Listener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        bidPoints = testFillBidPoints;
        ready = bidPoints != null;
        if (listener == null) return;
        if (ready) {
            listener.onInterstitialLoaded();
        } else {
            listener.onInterstitialLoadFailed(new Exception("No fill"));
        }
    }

    public boolean isReady() {
        return ready;
    }

    public Integer getBidPoints() {
        return bidPoints;
    }

    /** Shows nothing on screen: reports the impression and the dismissal. */
    public void show() {
        if (!ready) return;
        ready = false;
        if (listener != null) {
            listener.onInterstitialImpression();
            listener.onInterstitialDismissed();
        }
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
