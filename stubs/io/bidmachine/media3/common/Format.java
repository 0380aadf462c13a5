// Stand-in for the BidMachine SDK's Format (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.common;

public class Format {
}
