// Stand-in for the BidMachine SDK's AudioRendererEventListener (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer.audio;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    class EventDispatcher {
        public static void c(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        }
    }
}
