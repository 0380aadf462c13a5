// Stand-in for the Smaato SDK's VastVideoPlayerPresenter$c (not served): called members only, no network.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayerPresenter$c {
    public final VastVideoPlayerPresenter this$0;

    public VastVideoPlayerPresenter$c(VastVideoPlayerPresenter presenter) {
        this.this$0 = presenter;
    }
}
