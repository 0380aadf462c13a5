// Stand-in for the Smaato SDK's VastVideoPlayer (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayer {
    public interface EventListener {
        void onClose();

        void onAdClick();

        void onSkipped();

        void onVideoImpression();

        void onCompanionShown();

        void onAdError();

        void onMute();

        void onPaused();

        void onComplete();

        void onResumed();

        void onUnmute();

        void onFirstQuartile();

        void onMidPoint();

        void onThirdQuartile();

        void onStart(float duration, float volume);
    }
}
