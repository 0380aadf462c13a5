/*
 * Loads an interstitial through an AppBidder built from the bidding configuration and reports
 * failures to AdEvents. A load ending with no result reports NETWORK_NO_FILL. An exception while
 * starting the load reports INTERNAL_ERROR. Both pass a null wrapper.
 */
package com.zalbeto.ads.loaders;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zalbeto.ads.AppBidder;
import com.zalbeto.ads.LoadDoneListener;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.BiddingAdLoader;
import com.zalbeto.ads.api.JSONBidding;
import com.zalbeto.ads.api.bidder.AppBidderResult;
import com.zalbeto.ads.interfaces.AdEvents;

class InterstitialBiddingAdLoader implements BiddingAdLoader {
    private AdEvents adEvents;
    private AppBidder appBidder;

    public InterstitialBiddingAdLoader(Activity activity, JSONBidding jsonBidding, @NonNull AdEvents adEvents) {
        this.adEvents = adEvents;

        // With no bidding configuration no bidder is created, so loadAd's call throws
        // NullPointerException. That exception is caught and reported as INTERNAL_ERROR.
        if(jsonBidding != null) {
            this.appBidder = new AppBidder(activity, jsonBidding);
        }
    }

    /**
     * The load listener reads this field when it fires, so a listener set during a load receives
     * that load's failure.
     */
    public void setAdCallbacks(AdEvents adEvents) {
        this.adEvents = adEvents;
    }


    @Override
    public void destroy() {
        if(this.appBidder != null) {
            this.appBidder.destroy();
        }
    }

    @Override
    public long getAdExpireMS() {
        // Returns 0 when the bidder, its current result, or that result's bidder is missing.
        if(appBidder != null && appBidder.currentResult != null && appBidder.currentResult.bidder != null) {
            return appBidder.currentResult.bidder.getAdExpireMS();
        }
        return 0;
    }

    @Override
    public void loadAd() {
        try {
            // Only a null result is acted on here.
            appBidder.loadAd(0, adEvents, new LoadDoneListener() {
                @Override
                public void onLoadDone(AppBidderResult result, boolean cacheBannerAd) {
                    if (result == null) {
                        if (adEvents != null) {
                            adEvents.onInterstitialFailed(null, AdErrorCode.NETWORK_NO_FILL);
                        }
                    }
                }
            });
        }catch (Exception e) {
            if (adEvents != null) {
                adEvents.onInterstitialFailed(null, AdErrorCode.INTERNAL_ERROR);
            }
        }
    }

}
