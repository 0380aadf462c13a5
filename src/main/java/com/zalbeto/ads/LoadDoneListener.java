/*
 * Receives the winning bid result and the fromPostBid flag.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.bidder.AppBidderResult;

public interface LoadDoneListener { void onLoadDone(AppBidderResult winner, boolean fromPostBid); }
