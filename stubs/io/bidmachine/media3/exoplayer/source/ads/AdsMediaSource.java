// Stand-in for the BidMachine SDK's AdsMediaSource (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer.source.ads;

import io.bidmachine.media3.exoplayer.source.MediaSource;

import java.io.IOException;

public class AdsMediaSource {
    public static class AdPrepareListener {
        public static void b(AdPrepareListener listener, MediaSource.MediaPeriodId mediaPeriodId, IOException error) {
        }
    }
}
