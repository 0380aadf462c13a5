// Stand-in for the BidMachine SDK's repackaged media3 DefaultDrmSessionManager (not served).
package io.bidmachine.media3.exoplayer.drm;

public class DefaultDrmSessionManager {
    /** Stand-in for its PreacquiredSessionReference. */
    public static class c_2 {
        public boolean released;

        public static void b(c_2 reference) {
            reference.released = true;
        }
    }

    /** Stand-in for its ReferenceCountListener lambda. */
    public static class e_2 {
        public static void a(DefaultDrmSession session) {
            session.released = true;
        }
    }
}
