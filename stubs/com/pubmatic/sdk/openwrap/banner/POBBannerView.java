// Stand-in for the PubMatic OpenWrap SDK's POBBannerView (not served): no network; no bid unless a test sets testFillPrice.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;

public class POBBannerView extends FrameLayout implements POBBidEvent {
    /** Set by a test to make the next loads bid at this price; null means no bid. */
    public static Double testFillPrice;
    /** Lifetime of a bid made by the stand-in. */
    public static final long BID_TTL_MILLIS = 30 * 60 * 1000;

    public abstract static class POBBannerViewListener {
        public void onAdReceived(POBBannerView view) { }

        public void onAdFailed(POBBannerView view, POBError error) { }

        public void onAdClicked(POBBannerView view) { }
    }

    private final POBRequest adRequest = new POBRequest();
    private POBBidEventListener bidEventListener;
    private POBBannerViewListener listener;
    private POBBid bid;

    /**
     * Ids and sizes are ignored, and no creative view is ever added to this frame, unlike the real
     * banner.
     */
    public POBBannerView(Context context, String publisherId, int profileId, String adUnitId, POBAdSize... adSizes) {
        super(context);
    }

    public void setBidEventListener(POBBidEventListener listener) {
        this.bidEventListener = listener;
    }

    public void setListener(POBBannerViewListener listener) {
        this.listener = listener;
    }

    public POBRequest getAdRequest() {
        return adRequest;
    }

    /**
     * Callbacks run synchronously inside loadAd; the real banner reports after a network request.
     */
    public void loadAd() {
        Double fill = testFillPrice;
        if (fill == null) {
            bid = null;
            if (bidEventListener != null) bidEventListener.onBidFailed(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
            else if (listener != null) listener.onAdFailed(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
            return;
        }
        bid = new POBBid(fill, null, System.currentTimeMillis() + BID_TTL_MILLIS);
        if (bidEventListener != null) bidEventListener.onBidReceived(this, bid);
        else proceedToLoadAd();
    }

    @Override public boolean proceedToLoadAd() {
        if (listener == null) return false;
        if (bid == null || bid.isExpired()) {
            listener.onAdFailed(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
            return false;
        }
        listener.onAdReceived(this);
        return true;
    }

    @Override public boolean proceedOnError(BidEventError error, String errorMessage) {
        bid = null;
        return true;
    }

    public void destroy() {
        bid = null;
        listener = null;
        bidEventListener = null;
    }
}
