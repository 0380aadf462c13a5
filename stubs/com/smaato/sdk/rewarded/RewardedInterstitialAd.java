// Stand-in for the Smaato SDK's RewardedInterstitialAd (not served): a loaded rewarded ad; nothing is ever loaded without a test.
package com.smaato.sdk.rewarded;

public abstract class RewardedInterstitialAd {
    public abstract void showAd();
}
