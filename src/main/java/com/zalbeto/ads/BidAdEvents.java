/*
 * Adapts native ad callbacks for reusing an ad from a bid result. On load, the returned view is
 * stored on the pair's AppBidderResult, and that result is passed to the load callback with false.
 * On failure, the request id and error code are only logged, and the callback is not called.
 */
package com.zalbeto.ads;

import android.util.Pair;
import android.view.View;

import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.bidder.AppBidderResult;
import com.zalbeto.ads.interfaces.AdEvents;

public class BidAdEvents implements AdEvents {

    public final AppBidder bidder;
    public final Pair<AppBidderResult, ?> resultPair;
    public final LoadDoneListener loadCallback;

    public BidAdEvents(AppBidder bidder, Pair<AppBidderResult, ?> resultPair, LoadDoneListener callback) {
        this.bidder = bidder;
        this.resultPair = resultPair;
        this.loadCallback = callback;
    }

    @Override
    public void onNativeAdLoaded(View view, boolean isNativeVideoAd) {
        resultPair.first.adView = view;
        loadCallback.onLoadDone(resultPair.first, false);
    }

    @Override
    public void onNativeAdFailed(AdErrorCode errorCode) {
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + bidder.requestId + " failed to reuse ad: " + errorCode);
    }
}
