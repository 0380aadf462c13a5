// Stand-in for the BidMachine SDK's repackaged media3 HlsSampleStreamWrapper (not served).
package io.bidmachine.media3.exoplayer.hls;

public class HlsSampleStreamWrapper {
    /**
     * Declares only onPrepared; media3's Callback also has onPlaylistRefreshRequired.
     */
    public interface Callback {
        void onPrepared();
    }
}
