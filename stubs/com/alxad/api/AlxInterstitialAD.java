// Stand-in for the Alx (AlgoriX) SDK's AlxInterstitialAD (not served): no network; no fill unless a test sets testFillPrice.
package com.alxad.api;

import android.app.Activity;
import android.content.Context;

public class AlxInterstitialAD {
    /** Set by a test to make the next loads fill at this price; null means no fill. */
    public static Double testFillPrice;

    private AlxInterstitialADListener listener;
    private Double price;

    public void load(Context context, String adId, AlxInterstitialADListener listener) {
        this.listener = listener;
        // Unlike the Alx SDK, which requests an ad over the network, this stub answers at once
        // from testFillPrice.
        price = testFillPrice;
        if (listener == null) return;
        if (price == null) {
            listener.onInterstitialAdLoadFail(1100, "no fill");
        } else {
            listener.onInterstitialAdLoaded();
        }
    }

    public boolean isReady() {
        return price != null;
    }

    public double getPrice() {
        return price != null ? price : 0;
    }

    /** Shows nothing on screen: reports the show and the close. */
    public boolean show(Activity activity) {
        if (price == null) return false;
        price = null;
        if (listener != null) {
            listener.onInterstitialAdShow();
            listener.onInterstitialAdClose();
        }
        return true;
    }

    public void reportBiddingUrl() {
    }

    public void reportChargingUrl() {
    }

    public void destroy() {
        listener = null;
        price = null;
    }
}
