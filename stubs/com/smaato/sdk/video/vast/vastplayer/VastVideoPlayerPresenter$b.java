// Stand-in for the Smaato SDK's VastVideoPlayerPresenter$b (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

import app.video.callbacks.PresenterHandle;

public class VastVideoPlayerPresenter$b implements PresenterHandle {
    public final VastVideoPlayerPresenter this$0;

    public VastVideoPlayerPresenter$b(VastVideoPlayerPresenter presenter) {
        this.this$0 = presenter;
    }
}
