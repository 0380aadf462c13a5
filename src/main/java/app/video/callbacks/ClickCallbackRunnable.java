/*
 * Runnable that reacts to a finished click on the VAST video player presenter, which it reaches
 * through the callback's outer instance. The action code picks the reaction. Code 0 sends CLICKED
 * to the presenter's state machine and then hides the player view's progress indicator. Any other
 * value only hides the indicator. The hide is skipped when the view reference currently holds no
 * view.
 */
package app.video.callbacks;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class ClickCallbackRunnable implements Runnable {
    public final int action;

    public final VastVideoPlayerPresenter$c callback;

    public ClickCallbackRunnable(VastVideoPlayerPresenter$c presenterCallback, int eventAction) {
        this.action = eventAction;
        this.callback = presenterCallback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VastVideoPlayerPresenter vastVideoPlayerPresenter = this.callback.this$0;
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(PresenterEvent.CLICKED);
                Objects.onNotNull((VastVideoAdPlayerView) vastVideoPlayerPresenter.vastVideoPlayerViewReference.get(), new PlayerActionConsumer(22));
                return;
            default:
                VastVideoPlayerPresenter$c presenterCallback = this.callback;
                // PlayerActionConsumer codes 22 and 23 both call showProgressIndicator(false), so
                // the two branches differ only in the CLICKED event.
                Objects.onNotNull((VastVideoAdPlayerView) presenterCallback.this$0.vastVideoPlayerViewReference.get(), new PlayerActionConsumer(23));
                return;
        }
    }
}
