// Stand-in for the FairBid SDK's Interstitial (not served): no network; a request is unavailable unless a test sets testFillPrice (net payout).
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Interstitial {
    /** Set by a test to make the next requests fill with this net payout; null means no fill. */
    public static Double testFillPrice;

    private static volatile InterstitialListener listener;
    private static final Map<String, ImpressionData> available = new ConcurrentHashMap<>();
    private static final Map<String, LossNotificationReason> losses = new ConcurrentHashMap<>();

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * Fills or fails at once from testFillPrice with no network request, while FairBid loads from
     * its mediated networks.
     */
    public static void request(String placementId) {
        InterstitialListener l = listener;
        if (l != null) l.onRequestStart(placementId, UUID.randomUUID().toString());
        Double fill = testFillPrice;
        if (fill == null) {
            available.remove(placementId);
            if (l != null) l.onUnavailable(placementId);
            return;
        }
        available.put(placementId, new ImpressionData(fill));
        if (l != null) l.onAvailable(placementId);
    }

    public static boolean isAvailable(String placementId) {
        return available.containsKey(placementId);
    }

    public static ImpressionData getImpressionData(String placementId) {
        return available.get(placementId);
    }

    /** Shows nothing on screen: reports the show and the hide of an available placement. */
    public static void show(String placementId, Activity activity) {
        // Nothing appears on screen and onShow is followed immediately by onHide, while FairBid
        // displays a full-screen ad and hides it when the user closes it.
        ImpressionData data = available.remove(placementId);
        InterstitialListener l = listener;
        if (l == null) return;
        if (data == null) {
            l.onShowFailure(placementId, new ImpressionData(0));
            return;
        }
        l.onShow(placementId, data);
        l.onHide(placementId);
    }

    public static void notifyLoss(String placementId, LossNotificationReason reason) {
        losses.put(placementId, reason);
    }
}
