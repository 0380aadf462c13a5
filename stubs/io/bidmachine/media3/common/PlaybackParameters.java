// Stand-in for BidMachine's bundled media3 PlaybackParameters (not served): a plain value passed to analytics listeners.
package io.bidmachine.media3.common;

public final class PlaybackParameters {
}
