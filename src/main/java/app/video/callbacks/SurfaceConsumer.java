/*
 * Consumer that hands a Surface and a b_2 player to one of two static VideoPlayerView methods:
 * action 0 calls VideoPlayerView.i and any other value calls VideoPlayerView.p. The argument is
 * cast to b_2 unchecked, so an argument of another type throws ClassCastException.
 */
package app.video.callbacks;

import android.view.Surface;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class SurfaceConsumer implements Consumer {
    public final int action;

    public final Surface surface;

    public SurfaceConsumer(Surface surface, int eventAction) {
        this.action = eventAction;
        this.surface = surface;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                VideoPlayerView.i(this.surface, (b_2) obj);
                return;
            default:
                VideoPlayerView.p(this.surface, (b_2) obj);
                return;
        }
    }
}
