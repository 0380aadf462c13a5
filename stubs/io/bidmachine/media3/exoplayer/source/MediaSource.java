// Stand-in for the BidMachine SDK's MediaSource (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer.source;

public interface MediaSource {
    class MediaPeriodId {
    }
}
