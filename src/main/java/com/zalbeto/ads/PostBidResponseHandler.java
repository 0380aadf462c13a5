/*
 * Receives one post-bidder's outcome. Each method may send a post_bid_flow_ended analytics event
 * with the time elapsed since startTime, then logs and signals the owning AppBidder through
 * task.bidder.onPostBidderCompleted. A price above priceToBeat is stored in that AppBidder's
 * postBidResults. The config, request id, refreshCount and priceToBeat are all read through task.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.bidder.AppBidderResult;
import com.zalbeto.ads.api.bidder.PostBidder;

import java.util.Date;

/**
 * Post-bid result for one PostBidder. Both outcomes call onPostBidderCompleted once.
 */
public class PostBidResponseHandler implements BidStep {
    /**
     * Epoch milliseconds at the request; a start of 1200 and an end of 1950 report a duration of
     * "750".
     */
    public final long startTime;
    public final PostBidRequestTask task;
    /**
     * Sent as the event's "adType" value; PostBidRequestTask passes the number as a string, such
     * as "4".
     */
    public final String adType;
    public final PostBidder bidder;

    public PostBidResponseHandler(PostBidRequestTask task, String adType, long startTime, PostBidder bidder) {
        this.startTime = startTime;
        this.task = task;
        this.adType = adType;
        this.bidder = bidder;
    }

    public final void completeWithPrice(double price, String adUnitId) {
        long endTime = new Date().getTime();
        // The event is sent before the price check, so fill is "true" even when the price is later
        // rejected.
        if (AppBidder.reportPostBidFlowEnded) {
            // The extras are name/value pairs, each value a string; the price is sent unchanged.
            AdSdk.analytics.dispatchEvent(Constants.AD, "post_bid_flow_ended", task.bidder.requestId, 0.0,
                    "ad_network", task.config.getClassname(),
                    "placement", adUnitId,
                    "adType", adType,
                    "refreshCount", String.valueOf(task.refreshCount),
                    "fill", "true",
                    "price", String.valueOf(price),
                    "duration", String.valueOf(endTime - startTime));
        }

        // Only a strictly higher price is kept; with priceToBeat 1.0, a price of 1.0 is dropped.
        if (price > task.bidder.priceToBeat) {
            AppBidderResult fetchResult = new AppBidderResult();
            // Unlike regular bids, no multiplier is applied here.
            fetchResult.price = price;
            fetchResult.bidder = bidder;
            // The refresh settings are copied from the post-bidder's config, not from the original
            // auction.
            fetchResult.disableRefresh = task.config.isCallappDisableRefresh();
            fetchResult.refreshInterval = task.config.getRefreshInterval();
            fetchResult.adUnitId = adUnitId;
            AppBidder.logBidder(task.config, "loaded, price: " + fetchResult.price,
                    task.bidder.requestId);
            // Results are keyed by config index, one entry per post-bidder config.
            task.bidder.postBidResults.put(task.config.getIndex(), fetchResult);
        } else {
            // The log shows both numbers, the offered price and then priceToBeat.
            AppBidder.logBidder(task.config, "failed, price is lower than price to beat: " + price + ", " +
                    task.bidder.priceToBeat, task.bidder.requestId);
        }

        // This runs after the put, so the stored result is already in postBidResults when
        // completion is signalled.
        task.bidder.onPostBidderCompleted();
    }

    public final void failWithMessage(String errorMessage, String adUnitId) {
        // endTime is taken only when the event will be sent.
        if (AppBidder.reportPostBidFlowEnded) {
            long endTime = new Date().getTime();
            // Unlike the success event, this one carries "error" in place of "price", and fill is
            // "false".
            AdSdk.analytics.dispatchEvent(Constants.AD, "post_bid_flow_ended", task.bidder.requestId, 0.0,
                    "ad_network", task.config.getClassname(),
                    "adType", adType,
                    "refreshCount", String.valueOf(task.refreshCount),
                    "placement", adUnitId,
                    "fill", "false",
                    "error", errorMessage,
                    "duration", String.valueOf(endTime - startTime));
        }

        // Logged whether or not the analytics event was sent.
        AppBidder.logBidder(task.config, "failed, errorMessage: " + errorMessage, task.bidder.requestId);
        // This handler reports completion through this call alone, so the AppBidder is signalled
        // once per call.
        task.bidder.onPostBidderCompleted();
    }
}
