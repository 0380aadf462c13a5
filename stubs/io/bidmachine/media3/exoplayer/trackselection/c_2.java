// Stand-in for BidMachine's bundled media3 obfuscated listener event c (not served): kind 15 tells a
// Player.Listener that the first frame was rendered.
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

public final class c_2 implements ListenerSet.Event {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        if (kind == 15) {
            ((Player.Listener) listener).onRenderedFirstFrame();
        }
    }
}
