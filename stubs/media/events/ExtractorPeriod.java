// Stand-in for ExoPlayer's ProgressiveMediaPeriod (its fields are private in ExoPlayer).
package media.events;

import com.google.android.exoplayer2.extractor.SeekMap;

public class ExtractorPeriod {
    public SeekMap seekMap;
    public Object icyHeaders;
    public long durationUs = -9223372036854775807L;
    public boolean isLive;
    public boolean isLengthKnown;
    public int dataType = 1;
    public Object listener;
    public boolean prepared;

    /**
     * Unlike ExoPlayer, builds no tracks and calls no onPrepared.
     */
    public void maybeFinishPrepare() {
        if (seekMap != null) {
            prepared = true;
        }
    }
}
