// Stand-in for BidMachine's bundled media3 TrackGroup (not served): an identifier plus its track formats.
package io.bidmachine.media3.common;

public final class TrackGroup {
    public final String id;
    public final int length;

    /**
     * Takes a bare count where media3's TrackGroup takes the track formats, so no Format is held.
     */
    public TrackGroup(String id, int length) {
        this.id = id;
        this.length = length;
    }
}
