// Stand-in for the Smaato SDK's VideoPlayer (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

/** Stand-in player: plays nothing; it keeps the volume and position it is given. */
public class VideoPlayer {
    public interface OnVolumeChangeListener {
        void onVolumeChanged(float volume);
    }

    private float volume = 1.0f;
    private long positionMillis;
    private long durationMillis;

    /**
     * Nothing here ever sets the duration or the position, so both getters always return 0, even
     * while a real player would be playing a video.
     */
    public long getDuration() {
        return durationMillis;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getCurrentVolume() {
        return volume;
    }

    public long getCurrentPositionMillis() {
        return positionMillis;
    }

    public void stop() {
    }

    public void release() {
    }
}
