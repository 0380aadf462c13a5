// Stand-in for the BidMachine SDK's repackaged media3 FlacStreamMetadata (not served).
package io.bidmachine.media3.extractor;

public class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    public long getSampleNumber(long timeUs) {
        long sampleNumber = (timeUs * sampleRate) / 1000000L;
        return Math.max(0, Math.min(sampleNumber, totalSamples - 1));
    }
}
