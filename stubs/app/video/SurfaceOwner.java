// Stand-in for ExoPlayer's SphericalGLSurfaceView as the BidMachine SDK bundles it (its fields are private).
package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SurfaceOwner {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
}
