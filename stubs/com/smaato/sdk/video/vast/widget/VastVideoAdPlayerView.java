// Stand-in for the Smaato SDK's VastVideoAdPlayerView (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public class VastVideoAdPlayerView extends FrameLayout {
    public View iconView;
    public boolean progressIndicatorShown;

    public VastVideoAdPlayerView(Context context) {
        super(context);
    }

    public void showProgressIndicator(boolean show) {
        this.progressIndicatorShown = show;
    }

    public View getIconView() {
        return iconView;
    }

    public static void a(VideoPlayerView playerView) {
    }
}
