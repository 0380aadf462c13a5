// Stand-in for BidMachine's bundled media3 AudioAttributes (not served): a plain value passed to analytics listeners.
package io.bidmachine.media3.common;

public final class AudioAttributes {
}
