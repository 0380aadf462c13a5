/*
 * Packs many unrelated one-argument callbacks into a single Consumer type. The constructor binds
 * an object and an integer kind, and accept switches on kind to cast both the bound object and the
 * incoming argument to the types that branch expects. Kinds 0, 2 and 14 hand a DiRegistry to
 * module helpers, and 4 to 10 pass an MRAID value to an interactor callback. Kinds 15 to 19 set
 * one field on a VAST builder, and the rest wire video players, native renderers, prebid requests
 * and dialogs. Kind 21 creates a kind 22 instance itself, so the two cooperate when a player view
 * is attached.
 */
package factories;

import android.app.Dialog;
import android.view.MotionEvent;

import app.video.callbacks.PresenterHandle;
import app.video.callbacks.StartClickConsumer;
import app.video.callbacks.VideoStartedConsumer;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.collections.Sets;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.ub.prebid.PrebidRequest;
import com.smaato.sdk.ub.prebid.api.model.request.Native;
import com.smaato.sdk.ub.prebid.api.model.request.NativeRequest;
import com.smaato.sdk.ub.prebid.api.model.request.d_2;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Instances are fixed once built, and a wrong pairing of kind and object types only shows up as a
 * ClassCastException when accept runs, not at construction.
 */
public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept; every value outside 0 to 28 falls to the default dialog
     * branch.
     */
    public final int kind;
    /**
     * Expected type depends on kind; for kinds 24, 25 and 28 it is the source of data, while the
     * argument is the object acted on.
     */
    public final Object target;

    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        Object boundObject = this.target;
        switch (this.kind) {
            case 0:
                NativeModuleInterface.b((NativeModuleInterface) boundObject, (DiRegistry) arg);
                return;
            case 1:
                NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) arg;
                NativeAdViewModel$a rendererCallback = (NativeAdViewModel$a) boundObject;
                // The view model's renderer reference is cleared before the renderer destroys its
                // view, so from then on the view model no longer reaches the renderer being torn
                // down.
                rendererCallback.this$0.nativeAdRendererRef.clear();
                nativeAdRenderer.onDestroyView();
                return;
            case 2:
                RewardedAdsModuleInterface.c((RewardedAdsModuleInterface) boundObject, (DiRegistry) arg);
                return;
            case 3:
                Runnable runnable = (Runnable) arg;
                RepeatableActionScheduler$a scheduledAction = (RepeatableActionScheduler$a) boundObject;
                // Runs the action first and only then asks the outer scheduler to schedule again,
                // so each run queues the next one; an exception from the runnable skips the
                // reschedule.
                runnable.run();
                scheduledAction.this$0.schedule();
                return;
            case 4:
                // Kinds 4 to 10 share one shape: the bound value is an MRAID property or state,
                // and the argument is the interactor callback that receives it.
                MraidInteractor.b((MraidAppOrientation) boundObject, (MraidInteractor.Callback) arg);
                return;
            case 5:
                MraidInteractor.x((PlacementType) boundObject, (MraidInteractor.Callback) arg);
                return;
            case 6:
                MraidInteractor.u((MraidAudioVolumeLevel) boundObject, (MraidInteractor.Callback) arg);
                return;
            case 7:
                MraidInteractor.q((MraidExposureProperties) boundObject, (MraidInteractor.Callback) arg);
                return;
            case 8:
                MraidInteractor.j((MraidOrientationProperties) boundObject, (MraidInteractor.Callback) arg);
                return;
            case 9:
                MraidInteractor.n((MraidLocationProperties) boundObject, (MraidInteractor.Callback) arg);
                return;
            case 10:
                MraidInteractor.y((MraidStateMachineFactory.State) boundObject, (MraidInteractor.Callback) arg);
                return;
            case 11:
                MraidPresenterImpl.g((Whatever) boundObject, (Consumer) arg);
                return;
            case 12:
                final RichMediaAdContentView richMediaAdContentView = (RichMediaAdContentView) arg;
                final MraidPresenterImpl$a orientationCallback = (MraidPresenterImpl$a) boundObject;
                // Restores the orientation held by the outer presenter's orientation manager,
                // using the content view only for its Context.
                orientationCallback.this$0.orientationManager.restoreOriginalOrientation(richMediaAdContentView.getContext());
                return;
            case 13:
                final Native.Builder builder = (Native.Builder) arg;
                final d_2 instance = d_2.a;
                final PrebidRequest prebidRequest = (PrebidRequest) boundObject;
                // The api set is {7} only when the request's formats include RICH_MEDIA, and empty
                // otherwise; a request with formats {RICH_MEDIA} gets an unmodifiable {7}.
                final boolean contains = prebidRequest.adFormats.contains(AdFormat.RICH_MEDIA);
                builder.api = contains ? Collections.unmodifiableSet(Sets.of(7)) : Collections.emptySet();
                // Version and request are set whatever the formats are; request carries the JSON
                // text of a freshly built NativeRequest.
                builder.version = "1.2";
                builder.request = new NativeRequest().toJson().toString();
                return;
            case 14:
                BannerModuleInterface.b((BannerModuleInterface) boundObject, (DiRegistry) arg);
                return;
            case 15:
                ((CompanionAds.Builder) boundObject).setRequired((CompanionAds.Required) arg);
                return;
            case 16:
                ((Extension.Builder) boundObject).setType((String) arg);
                return;
            case 17:
                ((IconClicks.Builder) boundObject).setIconClickThrough((String) arg);
                return;
            case 18:
                ((VastTree.Builder) boundObject).setVersion((String) arg);
                return;
            case 19:
                ((ViewableImpression.Builder) boundObject).setId((String) arg);
                return;
            case 20:
                VastVideoPlayerPresenter.c((VastVideoPlayerPresenter) boundObject, (VastVideoAdPlayerView) arg);
                return;
            case 21:
                final VideoPlayerView videoPlayerView = (VideoPlayerView) arg;
                final com.smaato.sdk.video.vast.vastplayer.b_2 videoPresenter =
                        (com.smaato.sdk.video.vast.vastplayer.b_2) boundObject;
                // Keeps the view only through a WeakReference in field g, then binds the presenter
                // to the view.
                videoPresenter.g = new WeakReference<>(videoPlayerView);
                videoPlayerView.setVideoPlayerPresenter(videoPresenter);
                // The mute icon shows muted only when the volume read through a is exactly 0.0f,
                // so 0.01f counts as unmuted.
                videoPlayerView.changeMuteIcon(videoPresenter.a.getCurrentVolume() == 0.0f);
                // When field i holds settings, kind 22 applies their close button size to this
                // view as its skip button size.
                Objects.onNotNull(videoPresenter.i, new ActionConsumer(videoPlayerView, 22));
                return;
            case 22:
                final int closeButtonSize = ((VideoSettings) arg).closeButtonSize;
                ((VideoPlayerView) boundObject).setSkipButtonSize(closeButtonSize);
                return;
            case 23:
                SkipButtonVisibilityManager videoPlayerController = (SkipButtonVisibilityManager) boundObject;
                VideoPlayerView view = (VideoPlayerView) arg;
                videoPlayerController.onVideoComplete(view);
                return;
            case 24:
                final PresenterHandle presenterHandle = (PresenterHandle) arg;
                final VideoPlayer videoPlayer = (VideoPlayer) boundObject;
                // Duration is read as a long and cast to float for both consumers below, so very
                // large values lose precision.
                final long duration = videoPlayer.getDuration();
                final float currentVolume = videoPlayer.getCurrentVolume();
                VastVideoPlayerPresenter vastVideoPlayerPresenter = ((VastVideoPlayerPresenter$b) presenterHandle).this$0;
                vastVideoPlayerPresenter.logger.info(LogDomain.VAST, "VAST video has started", new Object[0]);
                final VastVideoPlayerModel videoPlayerModel = vastVideoPlayerPresenter.videoPlayerModel;
                // The listener in model field c gets a StartClickConsumer built from duration,
                // volume and third argument 0; model field l then gets a VideoStartedConsumer with
                // the model and the same two values.
                Objects.onNotNull((VastVideoPlayer.EventListener) videoPlayerModel.c.get(),
                        new StartClickConsumer((float) duration, currentVolume, 0));
                final VideoStartedConsumer consumer = new VideoStartedConsumer(videoPlayerModel, (float) duration, currentVolume);
                Objects.onNotNull(videoPlayerModel.l, consumer);
                return;
            case 25:
                final com.smaato.sdk.video.vast.vastplayer.b_2 clickedPresenter =
                        (com.smaato.sdk.video.vast.vastplayer.b_2) arg;
                MotionEvent event = (MotionEvent) boundObject;
                // Touch coordinates come from the bound MotionEvent and reuse StartClickConsumer
                // with third argument 1, going to the presenter's field e.
                final float x = event.getX();
                final float y = event.getY();
                Objects.onNotNull(clickedPresenter.e, new StartClickConsumer(x, y, 1));
                return;
            case 26:
                SmaatoSdkViewModel.b((SmaatoSdkViewModel) boundObject, (String) arg);
                return;
            case 27:
                final ViewabilityPlugin viewabilityPlugin = (ViewabilityPlugin) arg;
                DiRegistry registry = (DiRegistry) boundObject;
                DiOMLayer.a(registry, viewabilityPlugin);
                return;
            case 28:
                ((EventListener) arg).onAdFailedToLoad((InterstitialRequestError) boundObject);
                return;
            // Reached by every kind not listed above, including negative ones; it expects a Dialog
            // argument.
            default:
                Dialog dialog = (Dialog) arg;
                com.smaato.sdk.richmedia.widget.d_2 mraidAlertDialogController =
                        (com.smaato.sdk.richmedia.widget.d_2) boundObject;
                dialog.dismiss();
                // After the dialog is dismissed, the controller's field a is cleared.
                mraidAlertDialogController.a = null;
        }
    }
}
