/*
 * Delivers a width and height captured at construction to a surface-related callback. Kind decides
 * whether target is treated as a VideoPlayerView, a Surface or a SurfaceHolder, and what o is cast
 * to.
 */
package app.video.callbacks;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class SurfaceChangeConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final int width;
    public final int height;

    /**
     * The argument order differs from the field order, with width and height first, then kind and
     * target.
     */
    public SurfaceChangeConsumer(int width, int height, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    b_2 holder = (b_2) o;
                    VideoPlayerView.l((VideoPlayerView) target, width, height, holder);
                    return;
                }
            case 1:
                {
                    b_2 holder = (b_2) o;
                    VideoPlayerView.k((Surface) target, width, height, holder);
                    return;
                }
            // Any kind other than 0 and 1 lands here and expects o to be an
            // OnSurfaceChangedListener and target a SurfaceHolder.
            default:
                {
                    VastSurfaceHolder.OnSurfaceChangedListener listener = (VastSurfaceHolder.OnSurfaceChangedListener) o;
                    Surface surface = ((SurfaceHolder) target).getSurface();
                    // When the holder yields no surface, the listener is skipped, so that size
                    // change is dropped rather than reported with a null surface.
                    if (surface != null) {
                        listener.onSurfaceChanged(surface, width, height);
                    }
                    return;
                }
        }
    }
}
