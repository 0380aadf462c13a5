/*
 * Sets the contract that each ad network bidder meets: initialization, loading into AdEvents, a
 * network name and teardown. Loss notification, bid caching and context replacement are optional
 * no-op hooks. It also supplies a shared price formatter, a default ad expiry and a context
 * fallback.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;

import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.interfaces.AdEvents;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public interface Bidder {

    /**
     * Always gives two decimals with a period, whatever the device locale, so 1.5 becomes "1.50".
     * DecimalFormat rounds half-even, so 0.125 becomes "0.12".
     */
    static String getFormattedBidPrice(Double bidPriceValue) {
        return new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(bidPriceValue);
    }

    /**
     * 59 × 60 × 1000 = 3,540,000 ms, which is 59 minutes.
     */
    int DEFAULT_EXPIRE_TIME_IN_MS = 59 * 60 * 1000;

    void initialize();

    boolean isInitialized();

    void loadAd(AdEvents adEvents, int numberOfNetworks);

    default void notifyLoss(double winningPrice, String networkNameWinner) {
    }

    default void cacheBid() {

    }

    String getNetworkName();

    void destroy();

    /**
     * Falls back to the application context when the reference is null or its context has been
     * collected.
     */
    default Context getSafeContext(WeakReference<Context> contextWeakReference) {
        return contextWeakReference != null && contextWeakReference.get() != null ? contextWeakReference.get() : AdSdk.application;
    }

    default long getAdExpireMS() {
        return DEFAULT_EXPIRE_TIME_IN_MS;
    }

    default void replaceContext(Context context) {

    }

}
