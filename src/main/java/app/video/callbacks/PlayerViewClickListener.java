/*
 * Routes a click to one of two static VideoPlayerView methods: t for kind 0 and d for any other
 * kind. Each gets the captured player view first and the clicked view second.
 */
package app.video.callbacks;

import android.view.View;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

/**
 * Click listener that forwards both the captured VideoPlayerView and the clicked view. Kind 0
 * selects one handler, and any other kind selects the other.
 */
public final class PlayerViewClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoPlayerView view;

    public PlayerViewClickListener(VideoPlayerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                VideoPlayerView.t(this.view, view);
                return;
            // Every non-zero kind, negative ones included, takes this branch.
            default:
                VideoPlayerView.d(this.view, view);
                return;
        }
    }
}
