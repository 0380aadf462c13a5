// Stand-in for the Smaato SDK's VideoAdViewFactory (not served): called members only, no network.
package com.smaato.sdk.video.ad;

public class VideoAdViewFactory {
    public interface VideoPlayerListener {
        void onVideoStarted(float duration, float volume, Runnable onImpression);
    }
}
