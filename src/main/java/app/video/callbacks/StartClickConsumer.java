/*
 * Consumer with two uses, selected by the action code. Code 0 passes the stored duration and skip
 * offset to a VastVideoPlayer.EventListener's onStart. Any other code treats the argument as a
 * presenter callback and starts a click: the state machine hears CLICKED and the player view's
 * progress indicator is shown through PlayerActionConsumer code 20. Only if the model's e flag is
 * set is the click then tracked, reported and handed to ClickHandler, with success and failure
 * runnables that report back to the presenter.
 */
package app.video.callbacks;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VastPlayerListenerEvent;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class StartClickConsumer implements Consumer {
    public final int action;

    public final float duration;
    public final float skipOffset;

    public StartClickConsumer(float videoDuration, float skipOffset, int eventAction) {
        this.action = eventAction;
        this.duration = videoDuration;
        this.skipOffset = skipOffset;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                ((VastVideoPlayer.EventListener) obj).onStart(this.duration, this.skipOffset);
                return;
            default:
                VastVideoPlayerPresenter$b callback = (VastVideoPlayerPresenter$b) obj;
                VastVideoPlayerPresenter vastVideoPlayerPresenter = callback.this$0;
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(PresenterEvent.CLICKED);
                Objects.onNotNull((VastVideoAdPlayerView) vastVideoPlayerPresenter.vastVideoPlayerViewReference.get(), new PlayerActionConsumer(20));
                VastVideoPlayerModel vastVideoPlayerModel = vastVideoPlayerPresenter.videoPlayerModel;
                ClickResultRunnable onSuccess = new ClickResultRunnable(callback, 0);
                ClickResultRunnable onFailure = new ClickResultRunnable(callback, 1);
                // When e is false the method returns after the CLICKED event and the progress
                // indicator, with no tracking and no link opened.
                if (vastVideoPlayerModel.e) {
                    // The duration and skip offset are copied into the model before the
                    // click-tracking beacon is requested.
                    vastVideoPlayerModel.i = this.duration;
                    vastVideoPlayerModel.j = this.skipOffset;
                    vastVideoPlayerModel.c(VastBeaconEvent.SMAATO_VIDEO_CLICK_TRACKING);
                    vastVideoPlayerModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_CLICKED);
                    Objects.onNotNull((VastVideoPlayer.EventListener) vastVideoPlayerModel.c.get(), new PlayerActionConsumer(8));
                    // Passing null makes ClickHandler fall back to the VAST click-through URL;
                    // onSuccess and onFailure are ClickResultRunnable codes 0 and 1.
                    vastVideoPlayerModel.d.handleClick(null, onSuccess, onFailure);
                    return;
                }
                return;
        }
    }
}
