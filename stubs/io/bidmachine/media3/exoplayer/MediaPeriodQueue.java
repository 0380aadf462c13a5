// Stand-in for the BidMachine SDK's MediaPeriodQueue (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer;

import collect.ReadOnlyCollection;

import io.bidmachine.media3.exoplayer.source.MediaSource;

public class MediaPeriodQueue {
    public static void a(MediaPeriodQueue queue, ReadOnlyCollection.Builder builder, MediaSource.MediaPeriodId readingPeriodId) {
    }
}
