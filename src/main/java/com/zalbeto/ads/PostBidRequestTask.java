/*
 * A BidTask that, when run, creates the configured post-bidder by class name, adds it to the
 * shared postBidderList, gives it the auction's priceToBeat and asks for a bid. The answer goes to
 * a PostBidResponseHandler. When creation fails, or getBid throws an Exception, this task calls
 * onPostBidderCompleted itself, so the owning AppBidder hears back in those cases too.
 */
package com.zalbeto.ads;

import android.content.Context;

import com.zalbeto.ads.api.bidder.Bidder;
import com.zalbeto.ads.api.bidder.PostBidder;
import com.zalbeto.ads.api.models.JSONPostBidder;

import java.util.Date;
import java.util.List;

/**
 * Asks one post-bidder to beat the auction's price; its answer comes back through
 * PostBidResponseHandler, and every exit ends in onPostBidderCompleted.
 */
public class PostBidRequestTask extends BidTask {
    public final AppBidder bidder;
    public final JSONPostBidder config;
    public final int refreshCount;
    public final boolean interactive;
    /**
     * Shared list that every created post-bidder is added to; it is passed in, not owned here.
     */
    public final List postBidderList;

    public PostBidRequestTask(AppBidder bidder, JSONPostBidder config, int refreshCount, boolean interactive, List postBidderList) {
        this.bidder = bidder;
        this.config = config;
        this.refreshCount = refreshCount;
        this.interactive = interactive;
        this.postBidderList = postBidderList;
    }

    @Override
    public final void doTask() {
        AppBidder.logBidder(config, "post bidder starting", bidder.requestId);
        Bidder instance = AppBidder.instantiateBidder(config.getClassname());
        // A null instance or a class that isn't a PostBidder both fail this check.
        if (!(instance instanceof PostBidder)) {
            AppBidder.logBidder(config, "failed to instantiate post bidder", bidder.requestId);
            bidder.onPostBidderCompleted();
            return;
        }
        PostBidder postBidder = (PostBidder) instance;
        // Added before getBid, so the bidder is listed even when getBid then throws.
        postBidderList.add(postBidder);
        postBidder.setPriceToBeat(bidder.priceToBeat);
        // The first value of the first ad unit's multi-ad-type array, or 0 when there are no ad
        // units or the array is empty; for example, [4, 1] gives 4.
        int adType = config.getAdUnits() != null && !config.getAdUnits().isEmpty()
                && config.getAdUnits().get(0).getMultiAdType().length > 0
                ? config.getAdUnits().get(0).getMultiAdType()[0] : 0;
        try {
            // The start time is taken just before the request, so the handler's duration covers
            // only the post-bidder's own answer.
            postBidder.getBid((Context) bidder.contextRef.get(), config,
                    new PostBidResponseHandler(this, String.valueOf(adType), new Date().getTime(), postBidder),
                    config.getMultiplier(), bidder.requestId, adType, interactive, refreshCount);
        } catch (Exception e) {
            AppBidder.logBidder(config, "failed to get post bid: " + e, bidder.requestId);
            bidder.onPostBidderCompleted();
        }
    }
}
