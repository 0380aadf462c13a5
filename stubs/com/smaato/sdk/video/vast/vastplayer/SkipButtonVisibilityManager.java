// Stand-in for the Smaato SDK's SkipButtonVisibilityManager (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

public class SkipButtonVisibilityManager {
    public void onProgressChange(long positionMillis, VideoPlayerView view) {
    }

    public void onVideoComplete(VideoPlayerView view) {
    }
}
