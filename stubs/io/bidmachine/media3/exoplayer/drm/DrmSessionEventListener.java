// Stand-in for the BidMachine SDK's DrmSessionEventListener (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    class EventDispatcher {
        public static void c(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
        }
    }
}
