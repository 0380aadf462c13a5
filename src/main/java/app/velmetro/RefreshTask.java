/*
 * One Runnable class that stands for two deferred calls, chosen by the kind given at construction.
 * target must be the type that kind casts to, or run fails with a ClassCastException. Kind 18
 * calls onRefreshTimer on a MultiSizeBiddingAdLoader. Any kind other than 13 or 18 throws an
 * IllegalStateException that names the kind and the target.
 */
package app.velmetro;

import com.zalbeto.ads.api.loader.MultiSizeBiddingAdLoader;

/**
 * A deferred call on a target, chosen by kind: 13 is the impression of a Smaato video (the
 * onImpression runnable VideoStartedConsumer hands to the player listener), 18 the refresh timer
 * of a MultiSizeBiddingAdLoader.
 */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                // The Smaato video has started: the player listener runs this to fire the
                // impression beacon (VideoStartedConsumer).
                ((com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel) target).c(
                        com.smaato.sdk.video.vast.model.VastBeaconEvent.SMAATO_IMPRESSION);
                return;
            case 18:
                ((MultiSizeBiddingAdLoader) target).onRefreshTimer();
                return;
            default:
                throw new IllegalStateException("RefreshTask kind " + kind + " has no action for " + target);
        }
    }
}
