// Stand-in for the BidMachine SDK's repackaged media3 DownloadService (not served).
package io.bidmachine.media3.exoplayer.offline;

public class DownloadService {
    /** Stand-in for its ForegroundNotificationUpdater. */
    public static class b_2 {
        public int updates;

        public static void a(b_2 updater) {
            updater.updates++;
        }
    }
}
