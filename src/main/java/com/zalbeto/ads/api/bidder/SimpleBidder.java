/*
 * Contract for a bidder that requests a single bid and reports it through a BidResponseListener2.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.BidResponseListener2;

public interface SimpleBidder extends Bidder {

    boolean getBid(Context context, JSONBidder jsonBidder, BidResponseListener2 bidListener, long timeout, String requestId, int refreshCount) throws PackageManager.NameNotFoundException;


    /**
     * The default body is empty, so a floor-price bid does nothing and calls no listener unless an
     * implementation overrides it.
     */
    default void getBidWithFloor(Context context, JSONBidder jsonBidder, BidResponseListener2 bidListener, long timeout, String requestId, double priceToBeat, int refreshCount, int adType) throws PackageManager.NameNotFoundException {

    }
}
