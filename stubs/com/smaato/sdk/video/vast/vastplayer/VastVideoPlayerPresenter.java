// Stand-in for the Smaato SDK's VastVideoPlayerPresenter (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

import app.video.callbacks.PresenterEvent;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.lang.ref.WeakReference;

public class VastVideoPlayerPresenter {
    public Logger logger;
    public VastVideoPlayerModel videoPlayerModel;
    public StateMachine<PresenterEvent> vastVideoPlayerStateMachine;
    public WeakReference<VastVideoAdPlayerView> vastVideoPlayerViewReference = new WeakReference<>(null);

    public void onClickSuccess() {
    }

    /** Its view-attach lambda: remembers the player view. */
    public static void c(VastVideoPlayerPresenter presenter, VastVideoAdPlayerView view) {
        presenter.vastVideoPlayerViewReference = new WeakReference<>(view);
    }

    public void onClickFailure() {
    }

    /** The SDK's view lambdas; the stand-in view has nothing for them to change. */
    public static void a(VastVideoAdPlayerView view) {
    }

    public static void d(VastVideoAdPlayerView view) {
    }
}
