/*
 * Carries a pair of int coordinates to one of two static view helpers so the call can run later as
 * a Runnable. Kind chooses whether group is treated as a VideoPlayerView or a VastElementView.
 */
package app.video.callbacks;

import android.view.ViewGroup;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class ViewGroupRunnable implements Runnable {
    public final int kind;
    public final ViewGroup group;
    public final int x;
    public final int y;

    public ViewGroupRunnable(ViewGroup group, int x, int y, int kind) {
        this.kind = kind;
        this.group = group;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    VideoPlayerView.r((VideoPlayerView) group, x, y);
                    return;
                }
            default:
                {
                    // Every kind other than 0 runs this branch, so group must then be a
                    // VastElementView or run throws ClassCastException.
                    VastElementView.a((VastElementView) group, x, y);
                    return;
                }
        }
    }
}
