// Stand-in for BidMachine's bundled media3 AnalyticsListener (not served): every callback does nothing by default.
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;

import java.util.List;

public interface AnalyticsListener {
    final class EventTime {
        public final long realtimeMs;

        /**
         * media3's EventTime also carries timeline, window, period and position fields; only
         * realtimeMs is kept here.
         */
        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    final class Events {
        private final FlagSet flags;

        /**
         * media3's Events also maps each event flag to its EventTime; here only the flags are
         * held.
         */
        public Events(FlagSet flags) {
            this.flags = flags;
        }

        public boolean contains(int event) {
            return flags.contains(event);
        }
    }

    default void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) {}
    default void onCues(EventTime eventTime, CueGroup cueGroup) {}
    default void onCues(EventTime eventTime, List<?> cues) {}
    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {}
    default void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {}
    default void onTracksChanged(EventTime eventTime, Tracks tracks) {}
    default void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {}
    default void onMetadata(EventTime eventTime, Metadata metadata) {}
    default void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters) {}
    default void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {}
    default void onEvents(Player player, Events events) {}
}
