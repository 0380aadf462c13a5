/*
 * Queues one deferred call as a Runnable. A constructor stores an integer kind and up to four
 * operands, and run() later casts those operands to the types its chosen branch expects and
 * forwards them to a single static helper. Nearly every branch is a one-line forward. Kind 4
 * finishes a dialog-driven video save for the grid adapter, and kind 19 looks up a transport
 * backend and schedules an event through it.
 */
package app.ads;

import items.VideoStatus;

import app.openad.ActivityHelper;
import app.statussaver.StatusFileSaver;
import app.ui.DialogActionCallback;
import app.ui.VideoGridAdapter;
import app.dispatch.ScheduleTask;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.amazon.aps.shared.util.APSNetworkManager;
import com.fyber.fairbid.ads.banner.BannerView;
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.ads.mediation.MediationStartedListener;
import com.fyber.fairbid.ba_2;
import com.fyber.fairbid.bb_2;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.e_2;
import com.fyber.fairbid.ea_2;
import com.fyber.fairbid.j0_2;
import com.fyber.fairbid.jg;
import com.fyber.fairbid.m1_2;
import com.fyber.fairbid.m6_2;
import com.fyber.fairbid.mb;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.oc;
import com.fyber.fairbid.r1_2;
import com.fyber.fairbid.sdk.mediation.FairBidListenerHandler;
import com.fyber.fairbid.sdk.mediation.adapter.mintegral.MintegralAdapter;
import com.fyber.fairbid.sdk.mediation.adapter.vungle.VungleAdapter;
import com.fyber.fairbid.t1_2;
import com.fyber.fairbid.uo;
import com.fyber.fairbid.vo;
import com.fyber.fairbid.y9_2;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.A4_2;
import com.inmobi.media.Q5_2;
import com.inmobi.media.X5_2;
import com.inmobi.media.fc;
import com.inmobi.media.gc;
import com.inmobi.media.m7;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.mbridge.msdk.system.MBridgeSDKImpl;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;

import app.callback.ResultCallback;

import app.backend.TransportBackendFactory;

import app.event.EventInternal;
import app.event.DecoratedEvent;
import app.event.AdRequest2;

import app.registry.BackendInstance;
import app.registry.BackendRegistryImpl;

import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import app.scheduler.TransportScheduler;

import app.store.EventStore;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 through 19 have their own cases, and any other value,
     * including a negative one, falls to the default banner branch.
     */
    public final int kind;
    /**
     * Operands are kept as Object and only cast inside run(). An operand of the wrong type is
     * therefore not caught at construction but throws ClassCastException when the task runs.
     */
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameter order differs from field order: the second argument is stored in second and the
     * third in first. Through this constructor, kind 16 needs a LinkHandler, then the second
     * Runnable, then the String, then the third Runnable.
     */
    public DispatchTask(Object receiver, Object second, Object first, Object third, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Takes the kind first and types first as String, which matches the branches that cast first
     * to String, such as 0, 5, 8, 9, 15 and 16.
     */
    public DispatchTask(int kind, String first, Object receiver, Object second, Object third) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    /**
     * Fixes kind at 7. Its branch casts receiver to m7, second to JSONObject, and first and third
     * to String, so these parameter types line up with that branch exactly.
     */
    public DispatchTask(String first, m7 receiver, JSONObject second, String third) {
        this.kind = 7;
        this.first = first;
        this.receiver = receiver;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        Object secondArg = this.second;
        Object receiverArg = this.receiver;
        Object thirdArg = this.third;
        Object firstArg = this.first;
        switch (this.kind) {
            case 0:
                String str = (String) firstArg;
                j0_2 startDetails = (j0_2) thirdArg;
                FairBidListenerHandler.a((MediationStartedListener) receiverArg, (NetworkAdapter) secondArg, str, startDetails);
                return;
            case 1:
                MintegralAdapter.a((e_2) receiverArg, (MBridgeSDKImpl) secondArg, (Map) firstArg, (MintegralAdapter) thirdArg);
                return;
            case 2:
                // Cases 2 and 3 differ only in this cast, to vo here and to uo below. The static
                // type picks which VungleAdapter.a overload the compiler binds, and the other
                // three operands are identical.
                vo fetchTarget = (vo) firstArg;
                SettableFuture settableFuture = (SettableFuture) thirdArg;
                VungleAdapter.a((FetchOptions) receiverArg, (VungleAdapter) secondArg, fetchTarget, settableFuture);
                return;
            case 3:
                uo fetchTarget2 = (uo) firstArg;
                SettableFuture settableFuture2 = (SettableFuture) thirdArg;
                VungleAdapter.a((FetchOptions) receiverArg, (VungleAdapter) secondArg, fetchTarget2, settableFuture2);
                return;
            case 4:
                ((Dialog) receiverArg).dismiss();
                // When ActivityHelper reports ready, the save is left to a DialogActionCallback
                // that receives the holder, adapter and status. Otherwise the holder's action
                // button is hidden and its saved icon shown before the video is written.
                if (ActivityHelper.isReady()) {
                    ActivityHelper.show(((VideoGridAdapter) secondArg).activity, new DialogActionCallback((VideoGridAdapter.VideoViewHolder) firstArg, (VideoGridAdapter) secondArg, (VideoStatus) thirdArg));
                } else {
                    ((VideoGridAdapter.VideoViewHolder) firstArg).binding.actionButton.setVisibility(View.GONE);
                    ((VideoGridAdapter.VideoViewHolder) firstArg).binding.savedIcon.setVisibility(View.VISIBLE);
                    // VERSION_CODES.R is API level 30. On 30 and above the video goes through
                    // saveVideoToMediaStore, and below it through saveVideoFile. Both paths then
                    // call notifySaved, so the model hears of the save either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        StatusFileSaver.saveVideoToMediaStore(((VideoGridAdapter) secondArg).activity, ((VideoStatus) thirdArg).path, ((VideoStatus) thirdArg).name);
                        ((VideoGridAdapter) secondArg).model.notifySaved();

                    } else {
                        StatusFileSaver.saveVideoFile(((VideoGridAdapter) secondArg).activity, ((VideoStatus) thirdArg).path, ((VideoStatus) thirdArg).name);

                        ((VideoGridAdapter) secondArg).model.notifySaved();

                    }
                }
                return;
            case 5:
                String str2 = (String) firstArg;
                Q5_2 payload = (Q5_2) thirdArg;
                X5_2.a((X5_2) receiverArg, (Context) secondArg, str2, payload);
                return;
            case 6:
                gc params = (gc) firstArg;
                A4_2 handler = (A4_2) thirdArg;
                fc.b((com.inmobi.media.h_2) receiverArg, (AdConfig) secondArg, params, handler);
                return;
            case 7:
                JSONObject json = (JSONObject) secondArg;
                String str3 = (String) thirdArg;
                m7.a((String) firstArg, (m7) receiverArg, json, str3);
                return;
            case 8:
                String str4 = (String) firstArg;
                JSONObject json2 = (JSONObject) thirdArg;
                InMobiSdk.a((Context) receiverArg, (SdkInitializationListener) secondArg, str4, json2);
                return;
            case 9:
                APSNetworkManager.a((APSNetworkManager) receiverArg, (String) firstArg, (String) secondArg, (String) thirdArg);
                return;
            case 10:
                AdRequest adRequest = (AdRequest) firstArg;
                ea_2 fetchResult = (ea_2) thirdArg;
                ba_2.a((ba_2) receiverArg, (FetchOptions) secondArg, adRequest, fetchResult);
                return;
            case 11:
                InternalBannerOptions internalBannerOptions = (InternalBannerOptions) firstArg;
                SettableFuture settableFuture3 = (SettableFuture) thirdArg;
                jg.a((jg) receiverArg, (oc) secondArg, internalBannerOptions, settableFuture3);
                return;
            case 12:
                m1_2 entry = (m1_2) firstArg;
                t1_2 entryListener = (t1_2) thirdArg;
                // Cases 12 and 13 pass a List, a bb_2 and an m1_2 in different slots. Here
                // receiver is the List and second the bb_2, while in 13 receiver is the m1_2 and
                // second the List, so each caller must place operands for its own kind.
                m6_2.a((List) receiverArg, (bb_2) secondArg, entry, entryListener);
                return;
            case 13:
                bb_2 group = (bb_2) firstArg;
                r1_2 task = (r1_2) thirdArg;
                r1_2.a((m1_2) receiverArg, (List) secondArg, group, task);
                return;
            case 14:
                AdRequest adRequest2 = (AdRequest) firstArg;
                // The third operand is forwarded with static type Object, so no cast can fail for
                // it in this branch.
                y9_2.a((y9_2) receiverArg, (FetchOptions) secondArg, adRequest2, thirdArg);
                return;
            case 15:
                UserMetadata.c((UserMetadata) receiverArg, (String) firstArg, (Map) secondArg, (List) thirdArg);
                return;
            case 16:
                LinkHandler.d((LinkHandler) receiverArg, (String) firstArg, (Runnable) secondArg, (Runnable) thirdArg);
                return;
            case 17:
                SmaatoSdkRepository.i((SmaatoSdkRepository) receiverArg, (Consumer) secondArg, (SomaAdRequest) firstArg, (Consumer) thirdArg);
                return;
            case 18:
                // The call's argument order differs from the field order: the period id comes from
                // first and the load data from third.
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) receiverArg,
                        (MediaSourceEventListener) secondArg, (MediaSource.MediaPeriodId) firstArg, (MediaLoadData) thirdArg);
                return;
            case 19:
                AdRequest2 adRequest3 = (AdRequest2) secondArg;
                ResultCallback resultCallback = (ResultCallback) firstArg;
                EventInternal eventInternal = (EventInternal) thirdArg;
                TransportScheduler transportScheduler = (TransportScheduler) receiverArg;
                Logger logger = TransportScheduler.logger;
                // Failures from the registry lookup, decorate or execute are caught below. They
                // reach resultCallback rather than propagating out of run().
                try {
                    // The backend is found by the request's backend name, and a null result means
                    // nothing is registered under that name.
                    BackendInstance backend = ((BackendRegistryImpl) transportScheduler.backendRegistry).get(adRequest3.getBackendName());
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", adRequest3.getBackendName());
                        logger.warning(format);
                        // An unknown name is reported as an IllegalArgumentException carrying the
                        // same message that was logged, and no event is scheduled.
                        resultCallback.onComplete(new IllegalArgumentException(format));
                        // Each break in this case leaves the switch, after which run() ends just
                        // as the returns in other branches do.
                        break;
                    } else {
                        DecoratedEvent decoratedEvent = ((TransportBackendFactory) backend).decorate(eventInternal);
                        ((EventStore) transportScheduler.schedulerHandle).execute(new ScheduleTask(transportScheduler, adRequest3, decoratedEvent, 16));
                        // Success is reported as soon as execute returns. This branch receives no
                        // result from the ScheduleTask (kind 16) itself.
                        resultCallback.onComplete(null);
                        break;
                    }
                } catch (Exception e) {
                    // Only the message text is logged, while the exception object itself goes to
                    // the callback.
                    logger.warning("Error scheduling event " + e.getMessage());
                    resultCallback.onComplete(e);
                    break;
                }
            // Reached by any kind without its own case. Receiver is cast to BannerView, so an
            // unexpected kind fails here with ClassCastException instead of being silently
            // skipped.
            default:
                AdDisplay adDisplay = (AdDisplay) firstArg;
                mb waterfallInfo = (mb) thirdArg;
                BannerView.a((BannerView) receiverArg, (MediationRequest) secondArg, adDisplay, waterfallInfo);
                return;
        }
    }


}
