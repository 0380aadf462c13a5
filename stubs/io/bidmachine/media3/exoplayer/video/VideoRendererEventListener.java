// Stand-in for the BidMachine SDK's VideoRendererEventListener (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    class EventDispatcher {
        /** Stand-in for an SDK-internal lambda body (first frame rendered): nothing runs without the SDK. */
        public static void g(EventDispatcher dispatcher, Object output, long renderTimeMs) {
        }

        public static void b(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        }
    }
}
