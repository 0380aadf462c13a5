// Stand-in for the HyBid (PubNative) SDK's HyBidAdView (not served): no network; no fill unless a test sets testFillBidPoints.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

import net.pubnative.lite.sdk.models.AdSize;

public class HyBidAdView extends FrameLayout {
    /** Set by a test to make the next loads fill with these bid points; null means no fill. */
    public static Integer testFillBidPoints;

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }

    private AdSize adSize = AdSize.SIZE_320x50;
    private Listener listener;
    private Integer bidPoints;

    public HyBidAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Calls back before returning and ignores zoneId, unlike HyBid, which requests the zone's ad
     * over the network and answers later.
     */
    public void load(String zoneId, Listener listener) {
        this.listener = listener;
        bidPoints = testFillBidPoints;
        if (listener == null) return;
        if (bidPoints == null) {
            listener.onAdLoadFailed(new Exception("No fill"));
        } else {
            listener.onAdLoaded();
        }
    }

    public Integer getBidPoints() {
        return bidPoints;
    }

    public void destroy() {
        listener = null;
        bidPoints = null;
    }
}
