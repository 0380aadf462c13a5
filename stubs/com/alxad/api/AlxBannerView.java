// Stand-in for the Alx (AlgoriX) SDK's AlxBannerView (not served): no network; no fill unless a test sets testFillPrice.
package com.alxad.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AlxBannerView extends FrameLayout {
    /** Set by a test to make the next loads fill at this price; null means no fill. */
    public static Double testFillPrice;

    private AlxBannerViewAdListener listener;
    private boolean canClose = true;
    private int refreshSeconds;
    private Double price;

    public AlxBannerView(Context context) {
        super(context);
    }

    public void setBannerCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setBannerRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadAd(String adId, AlxBannerViewAdListener listener) {
        this.listener = listener;
        price = testFillPrice;
        if (listener == null) return;
        if (price == null) {
            listener.onAdError(1100, "no fill");
        } else {
            listener.onAdLoaded();
        }
    }

    public boolean isReady() {
        return price != null;
    }

    public double getPrice() {
        return price != null ? price : 0;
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
