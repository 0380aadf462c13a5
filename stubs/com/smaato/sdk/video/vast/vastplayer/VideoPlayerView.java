// Stand-in for the Smaato SDK's VideoPlayerView (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in view: no video surface; the obfuscated hooks are the SDK's lambdas and do nothing here. */
public class VideoPlayerView extends FrameLayout {
    public VideoPlayerView(Context context) {
        super(context);
    }

    public void changeMuteIcon(boolean muted) {
    }

    public b_2 videoPlayerPresenter;
    public int skipButtonSize;

    public void setVideoPlayerPresenter(b_2 presenter) {
        this.videoPlayerPresenter = presenter;
    }

    public void setSkipButtonSize(int size) {
        this.skipButtonSize = size;
    }

    public void updateProgressBar(long positionMillis, long durationMillis) {
    }

    public static void t(VideoPlayerView playerView, View clicked) {
    }

    public static void d(VideoPlayerView playerView, View clicked) {
    }

    public static boolean h(GestureDetector detector, View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public static void l(VideoPlayerView playerView, int width, int height, b_2 presenter) {
    }

    public static void k(Surface surface, int width, int height, b_2 presenter) {
    }

    public static void i(Surface surface, b_2 presenter) {
    }

    public static void p(Surface surface, b_2 presenter) {
    }

    public static void e(VideoPlayerView playerView) {
    }

    public static void g(VideoPlayerView playerView) {
    }

    public static void m(VideoPlayerView playerView) {
    }

    public static void j(VideoPlayerView playerView) {
    }

    public static void q(VideoPlayerView playerView) {
    }

    public static void r(VideoPlayerView playerView, int width, int height) {
    }

    public static void b(VideoPlayerView playerView, int value) {
    }

    public static void f(VideoPlayerView playerView, int value) {
    }
}
