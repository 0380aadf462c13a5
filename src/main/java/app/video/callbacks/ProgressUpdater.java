/*
 * Pushes one captured position and duration to a video player view and keeps its skip button in
 * step with that update.
 */
package app.video.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class ProgressUpdater implements Consumer {
    public final b_2 state;
    public final long position;
    public final long duration;

    public ProgressUpdater(b_2 state, long position, long duration) {
        this.state = state;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final void accept(Object o) {
        VideoPlayerView view = (VideoPlayerView) o;
        b_2 state = this.state;
        // Throws NullPointerException if the captured state is null, before the view is touched.
        state.getClass();
        long duration = this.duration;
        long position = this.position;
        view.updateProgressBar(position, duration);
        boolean completed = state.f;
        SkipButtonVisibilityManager skipButtonVisibilityManager = state.c;
        // The skip button follows the progress until the video has completed
        if (!completed) {
            skipButtonVisibilityManager.onProgressChange(position, view);
        } else {
            skipButtonVisibilityManager.onVideoComplete(view);
        }
    }
}
