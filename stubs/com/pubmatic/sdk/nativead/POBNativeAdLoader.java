// Stand-in for the PubMatic OpenWrap SDK's POBNativeAdLoader (not served): no network; no bid unless a test sets testFillPrice.
package com.pubmatic.sdk.nativead;

import android.content.Context;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;

public class POBNativeAdLoader implements POBBidEvent {
    /** Set by a test to make the next loads bid at this price; null means no bid. */
    public static Double testFillPrice;
    /** Lifetime of a bid made by the stand-in. */
    public static final long BID_TTL_MILLIS = 30 * 60 * 1000;

    private final POBRequest adRequest = new POBRequest();
    private POBBidEventListener bidEventListener;
    private POBNativeAdLoaderListener loaderListener;
    private POBBid bid;

    /**
     * All arguments are ignored, so ids and template type never affect a load here.
     */
    public POBNativeAdLoader(Context context, String publisherId, int profileId, String adUnitId, POBNativeTemplateType templateType) {
    }

    public void setBidEventListener(POBBidEventListener listener) {
        this.bidEventListener = listener;
    }

    public void setAdLoaderListener(POBNativeAdLoaderListener listener) {
        this.loaderListener = listener;
    }

    public POBRequest getAdRequest() {
        return adRequest;
    }

    /**
     * Listeners are called synchronously inside loadAd, while the real loader reports after a
     * network request.
     */
    public void loadAd() {
        Double fill = testFillPrice;
        if (fill == null) {
            bid = null;
            if (bidEventListener != null) bidEventListener.onBidFailed(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
            else if (loaderListener != null) loaderListener.onFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
            return;
        }
        bid = new POBBid(fill, null, System.currentTimeMillis() + BID_TTL_MILLIS);
        if (bidEventListener != null) bidEventListener.onBidReceived(this, bid);
        else proceedToLoadAd();
    }

    @Override public boolean proceedToLoadAd() {
        if (loaderListener == null) return false;
        if (bid == null || bid.isExpired()) {
            loaderListener.onFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
            return false;
        }
        loaderListener.onAdReceived(this, new POBNativeAd());
        return true;
    }

    @Override public boolean proceedOnError(BidEventError error, String errorMessage) {
        bid = null;
        return true;
    }

    public void destroy() {
        bid = null;
        loaderListener = null;
        bidEventListener = null;
    }
}
