/*
 * Asks one configured network for a bid on behalf of an AppBidder request. doTask filters the
 * config by refresh and interactive rules, creates the named bidder class, adds it to bidderList
 * and calls getBid with a BidResponseHandler that reports the outcome later. Each path that never
 * reaches the handler calls onBidderCompleted itself, the same call the handler makes, so the
 * parent request hears back from this config either way.
 */
package com.zalbeto.ads;

import android.content.Context;

import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.bidder.SimpleBidder;
import com.zalbeto.ads.api.models.JSONBidder;

import java.util.Date;
import java.util.List;

public class BidRequestTask extends BidTask {
    public final JSONBidder config;
    public final int refreshCount;
    public final AppBidder bidder;
    public final boolean interactive;
    public final List bidderList;

    public BidRequestTask(AppBidder appBidder, JSONBidder config, int refreshCount, boolean interactive, List bidderList) {
        this.bidder = appBidder;
        this.config = config;
        this.refreshCount = refreshCount;
        this.interactive = interactive;
        this.bidderList = bidderList;
    }

    @Override
    public final void doTask() {

        AppBidder.logBidder(config, "starting", bidder.requestId);

        // A refresh run (refreshCount above zero) skips any config flagged isRefresh; the first
        // load, with refreshCount 0, never skips here.
        if (refreshCount > 0 && config.isRefresh()) {
            AppBidder.logBidder(config, "refresh ad bidder skipped", bidder.requestId);
            bidder.onBidderCompleted();
            return;
        }

        // With interactive true, a config enabled only for non-interactive loads is skipped; the
        // next check skips, when interactive is false, a config that does not take part in
        // non-interactive loads.
        if (interactive && config.getEnableOnlyInNonInteractive()) {
            AppBidder.logBidder(config, "Skipping due to isInteractive=true and bidder EnableOnlyInNonInteractive=true", bidder.requestId);
            bidder.onBidderCompleted();
            return;
        }

        if (!interactive && !config.getIsParticipateInNonInteractive()) {
            AppBidder.logBidder(config, "Skipping due to isInteractive=false and bidder IsParticipateInNonInteractive=false", bidder.requestId);
            bidder.onBidderCompleted();
            return;
        }

        long startTime = new Date().getTime();
        if (AppBidder.reportBidRequestSent) {
            AdSdk.analytics.dispatchEvent(Constants.AD, "bid_request_sent", bidder.requestId, 0.0,
                    "ad_network", config.getClassname(),
                    "placement", config.getAdUnitId(),
                    "ad_type", String.valueOf(config.getAdType()),
                    "refreshCount", String.valueOf(refreshCount));
        }

        // The class name comes from config; a null instance or an empty ad unit id both lead to
        // the failure branch below.
        SimpleBidder currentBidder = (SimpleBidder) AppBidder.instantiateBidder(config.getClassname());
        if (currentBidder != null && StringChecks.isNonEmpty(config.getAdUnitId())) {
            // Added before getBid, so the bidder is already in the shared list even if getBid
            // throws.
            bidderList.add(currentBidder);
            try {
                // getting the bid
                currentBidder.getBid((Context) bidder.contextRef.get(), config, new BidResponseHandler(this, startTime, currentBidder), bidder.settings.getTimeout(), bidder.requestId, refreshCount);

            } catch (Exception e) {
                // A throw from getBid is reported like a no-fill response with an extra exception
                // flag; the duration runs until the throw.
                long endTime = new Date().getTime();
                if (AppBidder.reportBidResponseReceived) {
                    AdSdk.analytics.dispatchEvent(Constants.AD, "bid_response_received", bidder.requestId, 0.0,
                            "ad_network", config.getClassname(),
                            "placement", config.getAdUnitId(),
                            "ad_type", String.valueOf(config.getAdType()),
                            "refreshCount", String.valueOf(refreshCount),
                            "fill", "false",
                            "duration", String.valueOf(endTime - startTime),
                            "exception", "true");
                }

                AppBidder.logBidder(config, "failed to get bid", bidder.requestId);
                bidder.onBidderCompleted();
            }
        } else {
            AppBidder.logBidder(config, "failed to instantiate bidder", bidder.requestId);
            bidder.onBidderCompleted();
        }
    }
}
