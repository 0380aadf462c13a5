/*
 * Applies one of several preset actions to the object a Consumer callback receives. The kind code
 * fixed at construction chooses the action, and the enabled flag is its argument. Kinds 0 to 3
 * cover the mute icon, mute and unmute click handling on the VAST player model, and two
 * browser-activity view helpers. Every other kind goes to a network-state callback. The caller
 * must pass an object of the type the chosen branch casts to, or accept throws ClassCastException.
 */
package app.video.callbacks;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VastPlayerListenerEvent;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class ActionConsumer implements Consumer {
    /**
     * Picks the switch branch in accept. Both fields are final, so an instance always repeats the
     * same action with the same flag, and changing either needs a new instance.
     */
    public final int kind;
    public final boolean enabled;

    public ActionConsumer(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                ((VideoPlayerView) o).changeMuteIcon(enabled);
                return;
            case 1:
                {
                    // Mute or unmute click: track the VAST event and notify listeners
                    PresenterHandle data = (PresenterHandle) o;
                    // True handles a mute click and false an unmute click. The branches differ
                    // only in the boolean written to model.g, the VastEvent fired, the
                    // PlayerActionConsumer code (13 or 17) and the listener event passed to
                    // model.b.
                    if (enabled) {
                        VastVideoPlayerPresenter presenter = ((VastVideoPlayerPresenter$b) data).this$0;
                        presenter.logger.debug(LogDomain.VAST, "onMuteClicked");
                        VastVideoPlayerModel model = presenter.videoPlayerModel;
                        model.g = true;
                        VastEvent event = VastEvent.MUTE;
                        PlayerState state = model.a();
                        model.a.triggerEventByName(event, state);
                        // The listener taken from model.c is passed through Objects.onNotNull
                        // together with a PlayerActionConsumer built for the mute case.
                        Objects.onNotNull((VastVideoPlayer.EventListener) model.c.get(), new PlayerActionConsumer(13));
                        model.b(VastPlayerListenerEvent.SMAATO_VIDEO_MUTE_CLICKED);
                    } else {
                        VastVideoPlayerPresenter presenter = ((VastVideoPlayerPresenter$b) data).this$0;
                        presenter.logger.debug(LogDomain.VAST, "onUnmuteClicked");
                        VastVideoPlayerModel model = presenter.videoPlayerModel;
                        model.g = false;
                        VastEvent event = VastEvent.UNMUTE;
                        PlayerState state = model.a();
                        model.a.triggerEventByName(event, state);
                        Objects.onNotNull((VastVideoPlayer.EventListener) model.c.get(), new PlayerActionConsumer(17));
                        model.b(VastPlayerListenerEvent.SMAATO_VIDEO_UNMUTE_CLICKED);
                    }
                    return;
                }
            case 2:
                {
                    SmaatoSdkBrowserActivity.f((View) o, enabled);
                    return;
                }
            case 3:
                {
                    SmaatoSdkBrowserActivity.d((View) o, enabled);
                    return;
                }
            default:
                // Handles every kind outside 0 to 3, negatives included, so o must then be a
                // NetworkStateMonitor.Callback.
                NetworkStateMonitor.b(enabled, (NetworkStateMonitor.Callback) o);
                return;
        }
    }
}
