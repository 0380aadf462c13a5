/*
 * Runnable that runs one of five static VideoPlayerView methods on the stored view, chosen by the
 * action code: 0 calls e, 1 g, 2 m, 3 j, and any other value q. The code is fixed at construction,
 * so each instance always makes the same call.
 */
package app.video.callbacks;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class VideoPlayerViewAction implements Runnable {
    public final int action;

    public final VideoPlayerView view;

    public VideoPlayerViewAction(VideoPlayerView playerView, int eventAction) {
        this.action = eventAction;
        this.view = playerView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VideoPlayerView.e(this.view);
                return;
            case 1:
                VideoPlayerView.g(this.view);
                return;
            case 2:
                VideoPlayerView.m(this.view);
                return;
            case 3:
                VideoPlayerView.j(this.view);
                return;
            default:
                VideoPlayerView.q(this.view);
                return;
        }
    }
}
