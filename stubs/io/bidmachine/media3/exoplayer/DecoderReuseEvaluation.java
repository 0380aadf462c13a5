// Stand-in for the BidMachine SDK's DecoderReuseEvaluation (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer;

public class DecoderReuseEvaluation {
}
