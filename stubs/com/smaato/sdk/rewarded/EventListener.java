// Stand-in for the Smaato SDK's rewarded EventListener (not served).
package com.smaato.sdk.rewarded;

public interface EventListener {
    void onAdFailedToLoad(RewardedRequestError error);

    default void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    default void onAdStarted(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    default void onAdReward(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    default void onAdClicked(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    default void onAdClosed(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    default void onAdTTLExpired(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    default void onAdError(RewardedInterstitialAd rewardedInterstitialAd, RewardedError error) {
    }
}
