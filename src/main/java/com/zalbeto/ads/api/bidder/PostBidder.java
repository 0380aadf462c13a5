/*
 * Contract for a post-bid step that takes the next BidStep, a price multiplier and a price to
 * beat.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;

import com.zalbeto.ads.api.models.JSONPostBidder;
import com.zalbeto.ads.BidStep;

public interface PostBidder extends Bidder {

    /**
     * Convenience overload that calls the full getBid with forceTestAd set to false.
     */
    default void getBid(Context context, JSONPostBidder bidder, BidStep nextBidStep, double priceMultiplier, String requestId, float adType, boolean interactive, int refreshCount){
        getBid(context, bidder, nextBidStep, priceMultiplier, requestId, adType, interactive, false, refreshCount);
    }

    void getBid(Context context, JSONPostBidder bidder, BidStep nextBidStep, double priceMultiplier, String requestId, float adType, boolean interactive, boolean forceTestAd, int refreshCount);

    void setPriceToBeat(double priceToBeat);
}
