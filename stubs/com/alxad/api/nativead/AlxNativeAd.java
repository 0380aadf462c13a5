// Stand-in for the Alx (AlgoriX) SDK's AlxNativeAd (not served): a loaded native ad; its assets stay empty unless a test sets them.
package com.alxad.api.nativead;

import android.graphics.Bitmap;

import com.alxad.api.AlxImage;

public class AlxNativeAd {
    public String title;
    public String description;
    public String callToAction;
    public AlxImage icon;
    public AlxMediaContent mediaContent;
    public Bitmap adLogo;

    private final double price;
    private AlxNativeEventListener eventListener;

    public AlxNativeAd(double price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public AlxImage getIcon() {
        return icon;
    }

    public AlxMediaContent getMediaContent() {
        return mediaContent;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public double getPrice() {
        return price;
    }

    public void setNativeEventListener(AlxNativeEventListener listener) {
        this.eventListener = listener;
    }

    public AlxNativeEventListener getNativeEventListener() {
        return eventListener;
    }

    public void reportBiddingUrl() {
    }

    public void reportChargingUrl() {
    }

    public void destroy() {
        eventListener = null;
    }
}
