/*
 * Single Consumer that performs one of many player actions chosen by an integer code; the callers
 * shown wrap it in Objects.onNotNull so it acts only on an object that exists. The code decides
 * the argument's type: 0 to 6 take a DiRegistry, 7 to 17 a VastVideoPlayer.EventListener, 18 to 23
 * a VastVideoAdPlayerView, 24 to 28 a VastVideoPlayerPresenter$b, and any higher code a b_2. The
 * presenter cases log the player event, report it through the presenter's model and feed the
 * presenter's state machine. Several of them reuse this class with listener codes to notify the
 * EventListener.
 */
package app.video.callbacks;

import android.view.View;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VastPlayerListenerEvent;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class PlayerActionConsumer implements Consumer {
    public final int action;

    public PlayerActionConsumer(int actionType) {
        this.action = actionType;
    }

    @Override
    public final void accept(Object actionTarget) {
        // Casts are unchecked, so a code paired with an argument of another runtime type throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                DiPlayerLayer.d((DiRegistry) actionTarget);
                break;
            case 1:
                DiPlayerLayer.t((DiRegistry) actionTarget);
                break;
            case 2:
                DiPlayerLayer.k((DiRegistry) actionTarget);
                break;
            case 3:
                DiPlayerLayer.f((DiRegistry) actionTarget);
                break;
            case 4:
                DiPlayerLayer.w((DiRegistry) actionTarget);
                break;
            case 5:
                DiPlayerLayer.b((DiRegistry) actionTarget);
                break;
            case 6:
                DiPlayerLayer.e((DiRegistry) actionTarget);
                break;
            case 7:
                ((VastVideoPlayer.EventListener) actionTarget).onClose();
                break;
            case 8:
                ((VastVideoPlayer.EventListener) actionTarget).onAdClick();
                break;
            case 9:
                ((VastVideoPlayer.EventListener) actionTarget).onSkipped();
                break;
            case 10:
                ((VastVideoPlayer.EventListener) actionTarget).onVideoImpression();
                break;
            case 11:
                ((VastVideoPlayer.EventListener) actionTarget).onCompanionShown();
                break;
            case 12:
                ((VastVideoPlayer.EventListener) actionTarget).onAdError();
                break;
            case 13:
                ((VastVideoPlayer.EventListener) actionTarget).onMute();
                break;
            case 14:
                ((VastVideoPlayer.EventListener) actionTarget).onPaused();
                break;
            case 15:
                ((VastVideoPlayer.EventListener) actionTarget).onComplete();
                break;
            case 16:
                ((VastVideoPlayer.EventListener) actionTarget).onResumed();
                break;
            case 17:
                ((VastVideoPlayer.EventListener) actionTarget).onUnmute();
                break;
            case 18:
                VastVideoPlayerPresenter.d((VastVideoAdPlayerView) actionTarget);
                break;
            case 19:
                VastVideoPlayerPresenter.a((VastVideoAdPlayerView) actionTarget);
                break;
            case 20:
            case 21:
                ((VastVideoAdPlayerView) actionTarget).showProgressIndicator(true);
                break;
            case 22:
            case 23:
                ((VastVideoAdPlayerView) actionTarget).showProgressIndicator(false);
                break;
            case 24:
                // On a skip the model's SKIP event fires first, then onSkipped through code 9,
                // then SMAATO_VIDEO_SKIPPED, and the state machine hears VIDEO_SKIPPED last.
                VastVideoPlayerPresenter vastVideoPlayerPresenter = ((VastVideoPlayerPresenter$b) actionTarget).this$0;
                vastVideoPlayerPresenter.logger.debug(LogDomain.VAST, "onVideoSkipped", new Object[0]);
                VastVideoPlayerModel vastVideoPlayerModel = vastVideoPlayerPresenter.videoPlayerModel;
                // getClass() throws NullPointerException if the presenter has no model, before any
                // event is fired.
                vastVideoPlayerModel.getClass();
                vastVideoPlayerModel.a.triggerEventByName(VastEvent.SKIP, vastVideoPlayerModel.a());
                Objects.onNotNull((VastVideoPlayer.EventListener) vastVideoPlayerModel.c.get(), new PlayerActionConsumer(9));
                vastVideoPlayerModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_SKIPPED);
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(PresenterEvent.VIDEO_SKIPPED);
                break;
            case 25:
                VastVideoPlayerPresenter pausedPresenter = ((VastVideoPlayerPresenter$b) actionTarget).this$0;
                // A pause follows the skip sequence with PAUSE, code 14 and SMAATO_VIDEO_PAUSED,
                // but sends nothing to the state machine.
                pausedPresenter.logger.debug(LogDomain.VAST, "onVideoPaused", new Object[0]);
                VastVideoPlayerModel pausedModel = pausedPresenter.videoPlayerModel;
                pausedModel.getClass();
                pausedModel.a.triggerEventByName(VastEvent.PAUSE, pausedModel.a());
                Objects.onNotNull((VastVideoPlayer.EventListener) pausedModel.c.get(), new PlayerActionConsumer(14));
                pausedModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_PAUSED);
                break;
            case 26:
                VastVideoPlayerPresenter errorPresenter = ((VastVideoPlayerPresenter$b) actionTarget).this$0;
                // An error is logged at error level, 400 is passed to the model's d method, and
                // then the state machine gets ERROR; no listener code is used.
                errorPresenter.logger.error(LogDomain.VAST, "onVideoError", new Object[0]);
                errorPresenter.videoPlayerModel.d(400);
                errorPresenter.vastVideoPlayerStateMachine.onEvent(PresenterEvent.ERROR);
                break;
            case 27:
                VastVideoPlayerPresenter completedPresenter = ((VastVideoPlayerPresenter$b) actionTarget).this$0;
                completedPresenter.logger.debug(LogDomain.VAST, "onVideoCompleted", new Object[0]);
                VastVideoPlayerModel completedModel = completedPresenter.videoPlayerModel;
                // Completion notifies the listener through code 15 before triggering the COMPLETE
                // event, the reverse of the order used for skip, pause and resume.
                Objects.onNotNull((VastVideoPlayer.EventListener) completedModel.c.get(), new PlayerActionConsumer(15));
                completedModel.a.triggerEventByName(VastEvent.COMPLETE, completedModel.a());
                completedModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_COMPLETED);
                // actionTarget is reused to hold the player view; it ends up null when the
                // presenter has no view reference or the reference is empty, and then the icon
                // step is skipped.
                if (completedPresenter.vastVideoPlayerViewReference != null) {
                    actionTarget = (VastVideoAdPlayerView) completedPresenter.vastVideoPlayerViewReference.get();
                } else {
                    actionTarget = null;
                }
                // Hide the icon once the video has finished
                if (!(actionTarget == null || ((VastVideoAdPlayerView) actionTarget).getIconView() == null)) {
                    ((VastVideoAdPlayerView) actionTarget).getIconView().setVisibility(View.GONE);
                }
                // The state machine gets VIDEO_COMPLETED only after the listener, the model events
                // and the icon step.
                completedPresenter.vastVideoPlayerStateMachine.onEvent(PresenterEvent.VIDEO_COMPLETED);
                break;
            case 28:
                VastVideoPlayerPresenter resumedPresenter = ((VastVideoPlayerPresenter$b) actionTarget).this$0;
                resumedPresenter.logger.debug(LogDomain.VAST, "onVideoResumed", new Object[0]);
                // On a resume the state machine gets RESUME before any model reporting, unlike
                // skip and completion, which tell the state machine last.
                resumedPresenter.vastVideoPlayerStateMachine.onEvent(PresenterEvent.RESUME);
                VastVideoPlayerModel resumedModel = resumedPresenter.videoPlayerModel;
                resumedModel.getClass();
                resumedModel.a.triggerEventByName(VastEvent.RESUME, resumedModel.a());
                Objects.onNotNull((VastVideoPlayer.EventListener) resumedModel.c.get(), new PlayerActionConsumer(16));
                resumedModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_RESUMED);
                break;
            default:
                // Any code above 28 tears down a b_2: its e field, if non-null, gets code 24 and
                // so must be a VastVideoPlayerPresenter$b that then runs the skip sequence; after
                // that g is cleared and the VideoPlayer in a is stopped and released.
                b_2 playerCallback = (b_2) actionTarget;
                Objects.onNotNull(playerCallback.e, new PlayerActionConsumer(24));
                playerCallback.g.clear();
                VideoPlayer player = playerCallback.a;
                // stop() runs before release(), and both run even when e was null.
                player.stop();
                player.release();
                break;
        }
    }
}
