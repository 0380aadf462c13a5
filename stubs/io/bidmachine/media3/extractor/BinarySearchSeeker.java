// Stand-in for the BidMachine SDK's repackaged media3 BinarySearchSeeker (not served).
package io.bidmachine.media3.extractor;

public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
