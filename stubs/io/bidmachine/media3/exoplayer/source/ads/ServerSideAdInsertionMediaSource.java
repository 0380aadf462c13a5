// Stand-in for the BidMachine SDK's ServerSideAdInsertionMediaSource (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer.source.ads;

import collect.ReadOnlyMap;

import io.bidmachine.media3.common.Timeline;

public class ServerSideAdInsertionMediaSource {
    public static void a(ServerSideAdInsertionMediaSource source, ReadOnlyMap adPlaybackStates, Timeline timeline) {
    }
}
