// Stand-in for the Smaato SDK's RewardedAdEventListenerNotifications (not served).
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;

public class RewardedAdEventListenerNotifications {
    public EventListener listener;
    /** The ad the notifications are about; set when one has loaded. */
    public com.smaato.sdk.rewarded.RewardedInterstitialAd rewardedAd;

    /** Stand-in: a failure with a throwable reaches the listener as an internal error. */
    public static void c(EventListener listener, RewardedAdEventListenerNotifications n, Throwable error) {
        listener.onAdError(n.rewardedAd, com.smaato.sdk.rewarded.RewardedError.INTERNAL_ERROR);
    }

    /** Stand-in: tells the listener the ad failed with the given error. */
    public static void f(RewardedAdEventListenerNotifications n, com.smaato.sdk.rewarded.RewardedError error, String label,
                         String extras, EventListener listener) {
        listener.onAdError(n.rewardedAd, error);
    }

    /** Stand-in for the SDK's per-event lambdas: each tells the listener one event about rewardedAd. */
    public static void g(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdClosed(n.rewardedAd);
    }

    public static void b(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdClicked(n.rewardedAd);
    }

    public static void e(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdTTLExpired(n.rewardedAd);
    }

    public static void d(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdReward(n.rewardedAd);
    }

    public static void h(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdStarted(n.rewardedAd);
    }

    public static void a(RewardedAdEventListenerNotifications n, EventListener listener) {
        listener.onAdLoaded(n.rewardedAd);
    }

    public static void j(EventListener listener, RewardedRequestError error) {
        listener.onAdFailedToLoad(error);
    }

    public static void i(RewardedAdEventListenerNotifications notifications, Consumer<EventListener> action) {
        if (notifications.listener != null) {
            action.accept(notifications.listener);
        }
    }
}
