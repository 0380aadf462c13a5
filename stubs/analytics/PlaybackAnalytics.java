// Stand-in for media3's DefaultAnalyticsCollector, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package analytics;

import collect.ReadOnlyList;

import io.bidmachine.media3.common.Timeline;

import media.MediaLoadData2;
import media.MediaPeriodId;

import player.PlaybackController;

/** Stand-in: keeps the queue state the callers write; the reports go nowhere. */
public class PlaybackAnalytics implements EventHandler {
    public PlaybackController player;
    public QueueTracker queueTracker = new QueueTracker();

    public void onPeriodLoadData(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData2 mediaLoadData) {
    }

    public void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, media.LoadEventInfo2 loadEventInfo, MediaLoadData2 mediaLoadData, java.io.IOException error, boolean wasCanceled) {
    }

    public void onPeriodError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error) {
    }

    public static class QueueTracker {
        public ReadOnlyList queue;
        public MediaPeriodId playingPeriod;
        public MediaPeriodId readingPeriod;
        public MediaPeriodId currentPeriod;
        public Object period;
        public Timeline timeline;

        /** The stand-in player has no position, so the playing period counts as current. */
        public static MediaPeriodId findCurrentPeriod(PlaybackController player, ReadOnlyList queue, MediaPeriodId playingPeriod, Object period) {
            return playingPeriod;
        }

        /**
         * Only stores the timeline; media3's MediaPeriodQueueTracker also rebuilds its map of
         * timelines for the playing, reading and current periods.
         */
        public void updateTimelines(Timeline timeline) {
            this.timeline = timeline;
        }
    }
}
