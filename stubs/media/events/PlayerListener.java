// Stand-in for ExoPlayer's MediaCodecUtil.ScoreProvider (private in ExoPlayer).
package media.events;

public interface PlayerListener {
    int getScore(Object decoderInfo);
}
