// Stand-in for the Smaato SDK's b_2 (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

import app.video.callbacks.PresenterHandle;

import java.lang.ref.WeakReference;

/** Stand-in for the SDK's obfuscated video player presenter: the state the callbacks read. */
public class b_2 {
    public VideoPlayer a;
    public SkipButtonVisibilityManager c;
    public PresenterHandle e;
    public boolean f;
    public WeakReference<VideoPlayerView> g = new WeakReference<>(null);
    public long h;
    public VideoSettings i;

    /** Progress report; the stand-in has no view to move. */
    public void a(long positionMillis) {
    }
}
