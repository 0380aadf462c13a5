/*
 * Callback for one bid: a price on success or an error message otherwise.
 */
package com.zalbeto.ads;

public interface BidResponseListener2 {
    void onBidSuccess(double price);
    void onBidFailure(String errorMessage);
}
