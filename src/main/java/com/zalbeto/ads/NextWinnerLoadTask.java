/*
 * Retries a failed ad load with the next candidate. It destroys the failed result's bidder, drops
 * that result from the bidder's stored results and asks AppBidder for the result after it. It then
 * executes a new BidLoadTask with the same bidders, responses, callbacks, requestTime and
 * refreshCount. bidResult must be non-null.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.bidder.AppBidderResult;

import java.util.Map;

public class NextWinnerLoadTask extends BidTask {

    public final BidLoadTask bidTask;

    public NextWinnerLoadTask(BidLoadTask bidTask) {
        this.bidTask = bidTask;
    }

    @Override
    public final void doTask() {
        //Destroy current result before retrying load
        bidTask.bidResult.bidder.destroy();

        //Remove the failed result
        if (!bidTask.bidder.bidResults.remove(bidTask.bidResult)) {
            // When the result is not in bidResults, it is looked up in postBidResults by identity.
            // The loop stops at the first match so that it does not keep iterating a map it has
            // just changed.
            for (Map.Entry<Integer, AppBidderResult> entry : bidTask.bidder.postBidResults.entrySet()) {
                if (entry.getValue() == bidTask.bidResult) {
                    bidTask.bidder.postBidResults.remove(entry.getKey());
                    break;
                }
            }
        }

        //Pick the result that follows the failed one
        AppBidderResult currentBestResult = bidTask.bidResult;
        AppBidderResult nextResult = bidTask.bidder.getNextResult(currentBestResult);
        AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + bidTask.bidder.requestId + ", Load ad failed. Trying next winner: " + nextResult);

        //Try to load ads from next winners
        new BidLoadTask(bidTask.bidder, nextResult, bidTask.bidders, bidTask.responses, bidTask.callback, bidTask.listener, bidTask.requestTime, bidTask.refreshCount).execute();
    }
}
