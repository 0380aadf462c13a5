/*
 * Calls onVideoStarted on a VideoAdViewFactory.VideoPlayerListener with the duration and skip
 * offset captured at construction, plus a RefreshTask of kind 13 built around the stored model. A
 * new RefreshTask is built on each accept call, so each listener notified gets its own instance.
 */
package app.video.callbacks;

import app.velmetro.RefreshTask;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;

/**
 * Notifies a VideoPlayerListener that the video has started.
 */
public final class VideoStartedConsumer implements Consumer {
    public final VastVideoPlayerModel model;
    public final float duration;
    public final float skipOffset;

    public VideoStartedConsumer(VastVideoPlayerModel model, float duration, float skipOffset) {
        this.model = model;
        this.duration = duration;
        this.skipOffset = skipOffset;
    }

    @Override
    public final void accept(Object obj) {
        ((VideoAdViewFactory.VideoPlayerListener) obj).onVideoStarted(this.duration, this.skipOffset, new RefreshTask(this.model, 13));
    }
}
