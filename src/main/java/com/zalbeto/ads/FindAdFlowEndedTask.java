/*
 * Closes one ad-finding flow of a BidLoadTask. It destroys the bidder of the result kept on
 * AppBidder and reports the flow when analytics are enabled. It then stores the new result, which
 * is null when nothing filled, hands any interstitial to the listener and starts the next loading
 * round with the same bidders, responses and callback.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.Constants;

public class FindAdFlowEndedTask extends BidTask {

    public final BidLoadTask loadTask;

    public FindAdFlowEndedTask(BidLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void doTask() {
        //Destroy the previously kept result before replacing it
        if (loadTask.bidder.currentResult != null && loadTask.bidder.currentResult.bidder != null) {
            // This has to run before currentResult is overwritten below, because the old reference
            // is lost after that.
            loadTask.bidder.currentResult.bidder.destroy();
        }

        if (AppBidder.analyticsEnabled) {
            final long findAdFlowEnded = System.currentTimeMillis();
            final boolean fill = loadTask.bidResult != null;
            final String requestId = loadTask.bidder.requestId;
            // Milliseconds since the request: a requestTime of 1000 and a current time of 1450
            // give "450". With no result, price is "0.0" and network and placement are empty
            // strings.
            final String duration = String.valueOf(findAdFlowEnded - loadTask.requestTime);
            final String fillString = fill ? "true" : "false";
            final String priceString = String.valueOf(loadTask.bidResult != null ? loadTask.bidResult.price : 0.0);
            final String refreshCountString = String.valueOf(loadTask.refreshCount);
            final String adNetwork = loadTask.bidResult != null ? loadTask.bidResult.bidder.getNetworkName() : "";
            final String placement = loadTask.bidResult != null ? loadTask.bidResult.adUnitId : "";
            AdSdk.analytics.dispatchEvent(Constants.AD, "find_ad_flow_ended", requestId, 0.0,
                    "duration", duration, "fill", fillString,
                    "price", priceString, "refreshCount", refreshCountString,
                    "ad_network", adNetwork, "placement", placement);
        }

        loadTask.bidder.currentResult = loadTask.bidResult;


        if (loadTask.bidResult != null) {
            //Notify the listener when the result carries an interstitial
            if (loadTask.bidResult.interstitialAdWrapper != null && loadTask.listener != null) {
                loadTask.listener.onInterstitialLoaded(loadTask.bidResult.interstitialAdWrapper);
            }
        }
        loadTask.bidder.startLoading(loadTask.bidders, loadTask.responses, loadTask.callback);
    }
}
