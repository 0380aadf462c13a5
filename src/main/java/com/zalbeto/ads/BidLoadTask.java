/*
 * Loads the ad of the winning bid once bidding is over. doTask gives the winner's bidder a
 * BidderAdEvents that carries this task and the load start time. Those callbacks then either end
 * the flow or move on to the next winner. When the request was stopped or there is no winner,
 * doTask goes straight to FindAdFlowEndedTask. The fields are final and set once in the
 * constructor, holding the state those later steps read.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.bidder.AppBidderResult;
import com.zalbeto.ads.interfaces.AdEvents;

import java.util.Date;
import java.util.List;

public class BidLoadTask extends BidTask {

    public final AppBidder bidder;
    public final List bidders;
    public final List responses;
    public final AppBidderResult bidResult;
    public final LoadDoneListener callback;
    public final AdEvents listener;

    public final long requestTime;
    public final int refreshCount;

    public BidLoadTask(AppBidder bidder, AppBidderResult winner, List bidders, List responses,
                     LoadDoneListener callback, AdEvents listener, long requestTime,
                     int refreshCount) {
        this.bidder = bidder;
        this.bidResult = winner;
        this.bidders = bidders;
        this.responses = responses;
        this.callback = callback;
        this.listener = listener;
        this.requestTime = requestTime;
        this.refreshCount = refreshCount;
    }

    @Override
    public final void doTask() {
        // load only while the bidder is still active and a winner was found
        if (!bidder.isStopped && bidResult != null && bidResult.bidder != null) {

            AdSdk.log(LogLevel.DEBUG, AppBidder.class, "RequestId: " + bidder.requestId + ", load ad from winner");

            // Wall-clock milliseconds; BidderAdEvents subtracts this from its callback time to
            // report the load duration.
            long loadStartTime = new Date().getTime();
            if (AppBidder.reportLoadAdStarted) {
                AdSdk.analytics.dispatchEvent(Constants.AD, "load_ad_started", bidder.requestId, 0.0,
                        "ad_network", bidResult.bidder.getClass().getSimpleName(),
                        "placement", bidResult.adUnitId,
                        "ad_network_name", AdAnalytics.normalizeTag(bidResult.bidder.getNetworkName()),
                        "price", String.valueOf(bidResult.price),
                        "refreshCount", String.valueOf(refreshCount));
            }

            // Every loaded or failed callback for this load arrives through the new
            // BidderAdEvents, which reads bidResult and listener from this task; the interstitial
            // auto-close seconds come from the request settings.
            bidResult.bidder.loadAd(new BidderAdEvents(this, loadStartTime), bidder.settings.getInterstitialAutoCloseSec());
        } else {
            new FindAdFlowEndedTask(this).execute();
        }
    }
}
