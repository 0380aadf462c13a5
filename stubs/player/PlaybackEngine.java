// Stand-in for media3's ExoPlayerImpl, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package player;

import io.bidmachine.media3.common.Timeline;

public class PlaybackEngine implements PlaybackController {
    public Timeline currentTimeline;

    public Timeline getCurrentTimeline() {
        return currentTimeline;
    }
}
