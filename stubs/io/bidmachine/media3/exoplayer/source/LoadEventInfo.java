// Stand-in for the BidMachine SDK's LoadEventInfo (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer.source;

public class LoadEventInfo {
}
