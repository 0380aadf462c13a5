// Stand-in for the BidMachine SDK's repackaged media3 DefaultDrmSession (not served).
package io.bidmachine.media3.exoplayer.drm;

public class DefaultDrmSession {
    public boolean released;
}
