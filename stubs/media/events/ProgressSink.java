// Stand-in for ExoPlayer's ProgressiveMediaPeriod.Listener (package-private in ExoPlayer).
package media.events;

public interface ProgressSink {
    void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
}
