/*
 * Applies one playback-position update to the VAST player model, which it reaches through a
 * presenter callback. It stores the position, passes the duration to
 * triggerProgressDependentEvent, requests the impression beacon once at least 1% has played, and
 * works out which quartile the position falls in. Listener callbacks and player listener events go
 * out only when that quartile differs from the one the model last held.
 */
package app.video.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VastPlayerListenerEvent;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;

public final class ProgressConsumer implements Consumer {
    public final long position;
    public final long duration;

    public ProgressConsumer(long position, long videoDuration) {
        this.position = position;
        this.duration = videoDuration;
    }

    @Override
    public final void accept(Object managerCallback) {
        VastVideoPlayerModel model = ((VastVideoPlayerPresenter$b) managerCallback).this$0.videoPlayerModel;

        // The position is stored before any event in this method is fired.
        model.h = this.position;
        // Fire VAST progress-dependent events
        model.a.triggerProgressDependentEvent(model.a(), this.duration);

        // Float division: 25000 of 100000 ms gives 0.25. A duration of 0 gives Infinity for a
        // positive position, which lands in THIRD, and NaN for position 0, which fails every
        // comparison and stays ZERO.
        float playbackPercent = (float) this.position / (float) this.duration;

        // Fire the impression once 1% of the video has played
        if (playbackPercent >= 0.01f) {
            // Called on every update at or above 1%, for example at 1000 of 100000 ms and at each
            // later update, not only on the first.
            model.c(VastBeaconEvent.SMAATO_IMPRESSION);
        }

        VastVideoPlayerModel.Quartile newQuartile = VastVideoPlayerModel.Quartile.ZERO;
        // The ranges are half-open: below 0.25 is ZERO, 0.25 up to 0.5 is FIRST, 0.5 up to 0.75 is
        // MID, and 0.75 and above is THIRD; 30000 of 100000 ms (0.3) gives FIRST.
        if (playbackPercent >= 0.25f && playbackPercent < 0.5f) {
            newQuartile = VastVideoPlayerModel.Quartile.FIRST;
        } else if (playbackPercent >= 0.5f && playbackPercent < 0.75f) {
            newQuartile = VastVideoPlayerModel.Quartile.MID;
        } else if (playbackPercent >= 0.75f) {
            newQuartile = VastVideoPlayerModel.Quartile.THIRD;
        }

        /* Only fire the listener and player events when a new quartile is reached,
         * not on every position update within the same quartile. */
        if (model.f != newQuartile) {
            // The new quartile is recorded even when no one is notified, so if the position falls
            // back below 0.25 the model holds ZERO, and passing 0.25 again reports FIRST a second
            // time.
            model.f = newQuartile;

            // A missing listener skips only the listener calls; the model events below still go
            // out when model.l is non-null.
            VastVideoPlayer.EventListener listener = (VastVideoPlayer.EventListener) model.c.get();
            if (listener != null) {
                switch (newQuartile) {
                    case FIRST:
                        listener.onFirstQuartile();
                        break;
                    case MID:
                        listener.onMidPoint();
                        break;
                    case THIRD:
                        listener.onThirdQuartile();
                        break;
                    case ZERO:
                    default:
                        break;
                }
            }

            if (model.l != null) {
                switch (newQuartile) {
                    case FIRST:
                        model.b(VastPlayerListenerEvent.SMAATO_VIDEO_FIRST_QUARTILE);
                        break;
                    case MID:
                        model.b(VastPlayerListenerEvent.SMAATO_VIDEO_MIDPOINT);
                        break;
                    case THIRD:
                        model.b(VastPlayerListenerEvent.SMAATO_VIDEO_THIRD_QUARTILE);
                        break;
                    case ZERO:
                    default:
                        break;
                }
            }
        }
    }
}
