// Stand-in for the BidMachine SDK's MediaSourceEventListener (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer.source;

public interface MediaSourceEventListener {
    class EventDispatcher {
        /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
        public static void e(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId, MediaLoadData mediaLoadData) {
        }

        /** Stand-in for an SDK-internal lambda body (load error): nothing runs without the SDK. */
        public static void a(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, java.io.IOException error, boolean wasCanceled) {
        }

        public static void d(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData mediaLoadData) {
        }
    }
}
