// Stand-in for ExoPlayer's ExoPlayerImpl as the BidMachine SDK bundles it (its internals are not public).
package app.player;

import android.view.Surface;

public class PlayerImpl {
    /** Stand-in for ExoPlayerImpl.ComponentListener. */
    public static class SurfaceHandler {
        public final PlayerImpl player;

        public SurfaceHandler(PlayerImpl player) {
            this.player = player;
        }
    }

    public Object videoOutput;

    public void setVideoOutput(Surface surface) {
        // Only stores it; ExoPlayerImpl also sends it to its video renderers.
        videoOutput = surface;
    }
}
