/*
 * Volume-change callback for a b_2 player that turns the new volume into a muted flag, true only
 * at exactly 0.0, so that 0.3 gives false. The flag goes to the VideoPlayerView held in the b_2's
 * g reference with ActionConsumer code 0, and to the b_2's e field with code 1. Either target is
 * skipped when it is null.
 */
package app.video.callbacks;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class VolumeChangeListener implements VideoPlayer.OnVolumeChangeListener {
    public final b_2 player;

    public VolumeChangeListener(b_2 player) {
        this.player = player;
    }

    @Override
    public final void onVolumeChanged(float volume) {
        b_2 player = this.player;
        // getClass() throws NullPointerException if no b_2 was given, before any target is
        // touched.
        player.getClass();
        boolean muted = true;
        if (volume != 0.0f) {
            muted = false;
        }
        Objects.onNotNull((VideoPlayerView) player.g.get(), new ActionConsumer(muted, 0));
        Objects.onNotNull(player.e, new ActionConsumer(muted, 1));
    }
}
