/*
 * Wraps a call to a static VideoPlayerView helper with a captured int so it can run later as a
 * Runnable. Kind 0 selects b, and any other value selects f.
 */
package app.video.callbacks;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final VideoPlayerView view;
    public final int value;

    public ViewRunnable(VideoPlayerView view, int value, int kind) {
        this.kind = kind;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoPlayerView.b(view, value);
                return;
            default:
                VideoPlayerView.f(view, value);
                return;
        }
    }
}
