// Stand-in for the BidMachine SDK's MediaSourceList (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer;

import android.util.Pair;

import io.bidmachine.media3.exoplayer.source.MediaSource;

public class MediaSourceList {
    public static class ForwardingEventListener {
        /** Stand-in for an SDK-internal lambda body (load error of a period): nothing runs without the SDK. */
        public static void k(ForwardingEventListener listener, Pair<Integer, MediaSource.MediaPeriodId> eventParameters, io.bidmachine.media3.exoplayer.source.LoadEventInfo loadEventInfo, io.bidmachine.media3.exoplayer.source.MediaLoadData mediaLoadData, java.io.IOException error, boolean wasCanceled) {
        }

        public static void b(ForwardingEventListener listener, Pair<Integer, MediaSource.MediaPeriodId> eventParameters, Exception error) {
        }
    }
}
