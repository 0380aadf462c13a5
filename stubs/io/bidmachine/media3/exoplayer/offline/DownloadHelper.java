// Stand-in for the BidMachine SDK's repackaged media3 DownloadHelper (not served).
package io.bidmachine.media3.exoplayer.offline;

public class DownloadHelper {
    public boolean prepared;

    public static void e(DownloadHelper helper) {
        helper.prepared = true;
    }
}
