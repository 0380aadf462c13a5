/*
 * Receives one bidder's answer for a BidRequestTask. On success it reports the raw price, builds
 * an AppBidderResult from the scaled price and the config's refresh and placement settings, and
 * appends it to the parent request's bidResults. On failure it reports the error. Both paths end
 * with onBidderCompleted on the same parent.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.bidder.AppBidderResult;
import com.zalbeto.ads.api.bidder.SimpleBidder;

import java.util.Date;

public class BidResponseHandler implements BidResponseListener2 {
    public final BidRequestTask requestTask;
    /**
     * Set by BidRequestTask just before getBid, in milliseconds, so reported durations cover the
     * whole bid round trip.
     */
    public final long startTime;
    public final SimpleBidder bidder;

    public BidResponseHandler(BidRequestTask requestTask, long startTime, SimpleBidder abstractBidder) {
        this.requestTask = requestTask;
        this.startTime = startTime;
        bidder = abstractBidder;
    }

    @Override
    public void onBidSuccess(double price) {

        long endTime = new Date().getTime();
        if (AppBidder.reportBidResponseReceived) {
            AdSdk.analytics.dispatchEvent(Constants.AD, "bid_response_received", requestTask.bidder.requestId, 0.0,
                    "ad_network", requestTask.config.getClassname(),
                    "placement", requestTask.config.getAdUnitId(),
                    "ad_type", String.valueOf(requestTask.config.getAdType()),
                    "refreshCount", String.valueOf(requestTask.refreshCount),
                    "fill", "true",
                    "price", String.valueOf(price),
                    "duration", String.valueOf(endTime - startTime));
        }

        AppBidderResult fetchResult = new AppBidderResult();
        // The stored price is the network price times the config multiplier: for example, 2.0
        // times 0.8 gives 1.6, while the analytics event above got the unscaled 2.0.
        fetchResult.price = price * requestTask.config.getMultiplier();
        fetchResult.bidder = bidder;
        fetchResult.disableRefresh = requestTask.config.isCallappDisableRefresh();
        fetchResult.refreshInterval = requestTask.config.getRefreshInterval();
        fetchResult.adUnitId = requestTask.config.getAdUnitId();

        AppBidder.logBidder(requestTask.config, "loaded, price: " + fetchResult.price +
                ", real price: " + price, requestTask.bidder.requestId);
        // The result goes into bidResults before onBidderCompleted runs, so it is already in the
        // list during that call.
        requestTask.bidder.bidResults.add(fetchResult);

        requestTask.bidder.onBidderCompleted();
    }

    @Override
    public void onBidFailure(String errorMessage) {
        long endTime = new Date().getTime();
        if (AppBidder.reportBidResponseReceived) {
            AdSdk.analytics.dispatchEvent(Constants.AD, "bid_response_received", requestTask.bidder.requestId, 0.0,
                    "ad_network", requestTask.config.getClassname(),
                    "placement", requestTask.config.getAdUnitId(),
                    "ad_type", String.valueOf(requestTask.config.getAdType()),
                    "refreshCount", String.valueOf(requestTask.refreshCount),
                    "fill", "false",
                    "error", errorMessage,
                    "duration", String.valueOf(endTime - startTime));
        }

        // A failure adds nothing to bidResults, so this bidder leaves no entry there.
        AppBidder.logBidder(requestTask.config, "failed, errorMessage: " + errorMessage, requestTask.bidder.requestId);
        requestTask.bidder.onBidderCompleted();
    }
}
