// Stand-in for the PubMatic OpenWrap SDK's POBInterstitial (not served): no network; no bid unless a test sets testFillPrice.
package com.pubmatic.sdk.openwrap.interstitial;

import android.content.Context;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;

public class POBInterstitial implements POBBidEvent {
    /** Set by a test to make the next loads bid at this price; null means no bid. */
    public static Double testFillPrice;
    /** Lifetime of a bid made by the stand-in. */
    public static final long BID_TTL_MILLIS = 30 * 60 * 1000;

    public abstract static class POBInterstitialListener {
        public void onAdReceived(POBInterstitial ad) { }

        public void onAdFailedToLoad(POBInterstitial ad, POBError error) { }

        public void onAdFailedToShow(POBInterstitial ad, POBError error) { }

        public void onAdOpened(POBInterstitial ad) { }

        public void onAdClosed(POBInterstitial ad) { }

        public void onAdClicked(POBInterstitial ad) { }
    }

    private final POBRequest adRequest = new POBRequest();
    private POBBidEventListener bidEventListener;
    private POBInterstitialListener listener;
    private POBBid bid;
    private boolean ready;

    /**
     * The context and ids are ignored here; the real interstitial uses them to request an ad.
     */
    public POBInterstitial(Context context, String publisherId, int profileId, String adUnitId) {
    }

    public void setBidEventListener(POBBidEventListener listener) {
        this.bidEventListener = listener;
    }

    public void setListener(POBInterstitialListener listener) {
        this.listener = listener;
    }

    public POBRequest getAdRequest() {
        return adRequest;
    }

    /**
     * Results are reported synchronously inside loadAd, not after a network request as in the real
     * SDK.
     */
    public void loadAd() {
        Double fill = testFillPrice;
        if (fill == null) {
            bid = null;
            if (bidEventListener != null) bidEventListener.onBidFailed(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
            else if (listener != null) listener.onAdFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
            return;
        }
        bid = new POBBid(fill, null, System.currentTimeMillis() + BID_TTL_MILLIS);
        if (bidEventListener != null) bidEventListener.onBidReceived(this, bid);
        else proceedToLoadAd();
    }

    @Override public boolean proceedToLoadAd() {
        ready = bid != null && !bid.isExpired();
        if (listener == null) return ready;
        if (ready) listener.onAdReceived(this);
        else listener.onAdFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available"));
        return ready;
    }

    @Override public boolean proceedOnError(BidEventError error, String errorMessage) {
        bid = null;
        ready = false;
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows nothing on screen: reports the open and the close. */
    public void show() {
        if (!ready) {
            if (listener != null) listener.onAdFailedToShow(this, new POBError(2001, "Ad not ready"));
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdOpened(this);
            listener.onAdClosed(this);
        }
    }

    public void destroy() {
        bid = null;
        ready = false;
        listener = null;
        bidEventListener = null;
    }
}
