/*
 * Turns a rewarded EventListener into a Consumer of RewardedInterstitialAd: the listener and a
 * selector are fixed when the object is built, and each accept call invokes one listener callback
 * with the accepted ad. Selectors 0 to 4 map to closed, clicked, TTL expired, reward and started.
 * Any other value, negatives included, reports the ad as loaded.
 */
package app.ads.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

/**
 * Forwards a rewarded ad to one of the listener's callbacks, selected by {@code kind}.
 */
public final class RewardedAdEventConsumer implements Consumer {
    /**
     * Fixed per instance, so every accepted ad goes to the same callback.
     */
    public final int kind;
    public final EventListener listener;


    public RewardedAdEventConsumer(EventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                this.listener.onAdClosed((RewardedInterstitialAd) object);
                return;
            case 1:
                this.listener.onAdClicked((RewardedInterstitialAd) object);
                return;
            case 2:
                this.listener.onAdTTLExpired((RewardedInterstitialAd) object);
                return;
            case 3:
                this.listener.onAdReward((RewardedInterstitialAd) object);
                return;
            case 4:
                this.listener.onAdStarted((RewardedInterstitialAd) object);
                return;
            default:
                this.listener.onAdLoaded((RewardedInterstitialAd) object);
                return;
        }
    }

}
