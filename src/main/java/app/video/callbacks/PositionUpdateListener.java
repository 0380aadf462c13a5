/*
 * Repeating action that reads the playback position from the b_2's VideoPlayer. When the reading
 * differs from the value stored on the b_2, it stores the reading and passes it to the b_2's
 * a(long). Reading 5000 twice in a row leads to one call, not two.
 */
package app.video.callbacks;

import com.smaato.sdk.video.utils.RepeatableAction;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class PositionUpdateListener implements RepeatableAction.Listener {
    public final b_2 player;

    public PositionUpdateListener(b_2 player) {
        this.player = player;
    }

    @Override
    public final void doAction() {
        b_2 player = this.player;
        long currentPositionMillis = player.a.getCurrentPositionMillis();
        // Only report when the playback position has actually moved
        if (currentPositionMillis != player.h) {
            player.h = currentPositionMillis;
            player.a(currentPositionMillis);
        }
    }
}
