// Stand-in for the BidMachine SDK's repackaged media3 SphericalGLSurfaceView (not served).
package io.bidmachine.media3.exoplayer.video.spherical;

public class SphericalGLSurfaceView {
    public boolean released;

    public static void a(SphericalGLSurfaceView view) {
        view.released = true;
    }
}
