// Stand-in for the BidMachine SDK's repackaged media3 StreamVolumeManager (not served).
package io.bidmachine.media3.exoplayer;

public class StreamVolumeManager {
    public int updates;

    /** Stand-in for its VolumeChangeReceiver lambda. */
    public static class a_2 {
        public static void a(StreamVolumeManager manager) {
            manager.updates++;
        }
    }
}
