// Stand-in for the Smaato SDK's VastVideoPlayerModel (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

import app.video.callbacks.ClickHandler;

import com.smaato.sdk.video.ad.VastPlayerListenerEvent;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.lang.ref.WeakReference;

/** Stand-in of the player model: holds the state the callbacks read and write; its reports go nowhere. */
public class VastVideoPlayerModel {
    public enum Quartile {
        ZERO,
        FIRST,
        MID,
        THIRD
    }

    public VastEventTracker a;
    public WeakReference<VastVideoPlayer.EventListener> c = new WeakReference<>(null);
    public ClickHandler d;
    public boolean e;
    public Quartile f = Quartile.ZERO;
    public boolean g;
    public long h;
    public float i;
    public float j;
    public VideoAdViewFactory.VideoPlayerListener l;

    public PlayerState a() {
        return new PlayerState();
    }

    public void b(VastPlayerListenerEvent event) {
    }

    public void c(VastBeaconEvent event) {
    }

    public void d(int errorCode) {
    }
}
