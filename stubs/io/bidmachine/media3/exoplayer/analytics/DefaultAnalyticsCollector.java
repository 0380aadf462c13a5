// Stand-in for BidMachine's bundled media3 DefaultAnalyticsCollector (not served): its obfuscated static lambdas, each
// forwarding one event to a listener.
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

public class DefaultAnalyticsCollector {
    public boolean released;

    /** Its release lambda (app.runnables.TaskRunnable kind 15). */
    public static void q(DefaultAnalyticsCollector collector) {
        collector.released = true;
    }

    public static void k(AnalyticsListener.EventTime eventTime, Player.Commands commands, AnalyticsListener listener) {
        listener.onAvailableCommandsChanged(eventTime, commands);
    }

    public static void A(AnalyticsListener.EventTime eventTime, CueGroup cueGroup, AnalyticsListener listener) {
        listener.onCues(eventTime, cueGroup);
    }

    public static void v(AnalyticsListener.EventTime eventTime, VideoSize videoSize, AnalyticsListener listener) {
        listener.onVideoSizeChanged(eventTime, videoSize);
    }

    public static void q0(AnalyticsListener.EventTime eventTime, PlaybackParameters parameters, AnalyticsListener listener) {
        listener.onPlaybackParametersChanged(eventTime, parameters);
    }

    public static void Y(AnalyticsListener.EventTime eventTime, Tracks tracks, AnalyticsListener listener) {
        listener.onTracksChanged(eventTime, tracks);
    }

    public static void n(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo, AnalyticsListener listener) {
        listener.onDeviceInfoChanged(eventTime, deviceInfo);
    }

    public static void c(AnalyticsListener.EventTime eventTime, Metadata metadata, AnalyticsListener listener) {
        listener.onMetadata(eventTime, metadata);
    }

    public static void f(AnalyticsListener.EventTime eventTime, TrackSelectionParameters parameters, AnalyticsListener listener) {
        listener.onTrackSelectionParametersChanged(eventTime, parameters);
    }

    public static void c0(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes, AnalyticsListener listener) {
        listener.onAudioAttributesChanged(eventTime, audioAttributes);
    }

    public static void i0(AnalyticsListener.EventTime eventTime, List<?> cues, AnalyticsListener listener) {
        listener.onCues(eventTime, cues);
    }

    public static void Z(DefaultAnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
        // Events here carries the flags only, without the per-event EventTimes that media3's
        // collector supplies with them.
        listener.onEvents(player, new AnalyticsListener.Events(flags));
    }
}
