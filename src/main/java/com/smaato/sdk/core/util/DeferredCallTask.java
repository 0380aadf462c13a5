package com.smaato.sdk.core.util;

import media.MediaLoadData2;
import media.MediaPeriodId;

import render.RenderTarget;

import collect.ReadOnlyCollection;
import collect.ReadOnlyList;
import collect.ReadOnlyMap;

import concurrent.AsyncTransform;
import concurrent.ListenableResult;
import concurrent.SettableResult;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Pair;

import androidx.emoji2.text.EmojiCompat;

import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.video.ad.VideoAdResponseParser;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import http.CallAdapters;
import http.CallbackForwarder;
import http.HttpResponse;
import http.ResponseCallback;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd;
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener;
import io.bidmachine.ads.networks.gam.InternalLoadListener;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.util.Util;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.MediaPeriodQueue;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer;
import io.bidmachine.y_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.pubnative.lite.sdk.UserAgentProvider;

import player.MediaSourceHolder;
import player.PeriodQueue;
import player.PlaybackController;
import player.PlaybackEngine;

import analytics.EventHandler;
import analytics.PlaybackAnalytics;

// Runs one of several deferred calls, picked by {@code a}, on the captured values {@code b}, {@code c} and {@code d}.
public final class DeferredCallTask implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Arguments land in b, c and d in order, with the id last. Each case casts them to its own
     * types, so a wrong type fails with ClassCastException only when run executes.
     */
    public DeferredCallTask(Object param0, Object param1, Object param2, int taskId) {
        this.a = taskId;
        this.b = param0;
        this.c = param1;
        this.d = param2;
    }

    @Override
    public final void run() {
        // Ids 0 to 28 pick their own case. Any other value, negative or above 28, falls through to
        // the period-error branch.
        switch (this.a) {
            case 0: {
                AtomicReference reference = (AtomicReference) this.b;
                NullableSupplier nullableSupplier = (NullableSupplier) this.c;
                CountDownLatch doneLatch = (CountDownLatch) this.d;
                Threads.d(reference, nullableSupplier, doneLatch);
                break;
            }
            case 1: {
                AtomicReference atomicReference = (AtomicReference) this.b;
                Supplier mainSupplier = (Supplier) this.c;
                AtomicBoolean isBackground = (AtomicBoolean) this.d;
                Threads.b(atomicReference, mainSupplier, isBackground);
                break;
            }
            case 2: {
                EventListener listener = ((EventListener) this.c);
                EventListenerNotifications eventListenerNotifications = (EventListenerNotifications) this.b;
                Throwable throwable = (Throwable) this.d;
                // The helper takes the listener first, so c and b go in swapped order. Keep that
                // order when building this case.
                EventListenerNotifications.c(listener, eventListenerNotifications, throwable);
                break;
            }
            case 3: {
                ByteArrayInputStream inputStream = (ByteArrayInputStream) this.c;
                ArrayBlockingQueue outOfBandQueue = (ArrayBlockingQueue) this.d;
                VideoAdResponseParser p = (VideoAdResponseParser) this.b;
                // The stream in c and the queue in d are passed before the parser in b.
                VideoAdResponseParser.a(p, inputStream, outOfBandQueue);
                break;
            }
            case 4: {
                VastEventTracker eventTracker = (VastEventTracker) this.b;
                Tracking tracking = (Tracking) this.c;
                PlayerState state = (PlayerState) this.d;

                VastEventTracker.c(eventTracker, tracking, state);
                break;
            }
            case 5: {
                CallAdapters.ExecutorCall serviceC = ((CallbackForwarder) this.b).call;
                // Cancellation is read when this runs, not when the task was queued. A call
                // canceled in between reports failure instead of its response.
                boolean canceled = serviceC.delegate.isCanceled();
                ResponseCallback callBack = (ResponseCallback) this.c;
                if (canceled) {
                    // The response in d is never read on this path.
                    callBack.onFailure(serviceC, new IOException("Canceled"));
                } else {
                    HttpResponse response = (HttpResponse) this.d;
                    callBack.onResponse(serviceC, response);
                }
                break;
            }
            case 6: {
                CallAdapters.ExecutorCall serviceC_ = ((CallbackForwarder) this.b).call;
                ResponseCallback callBack_ = (ResponseCallback) this.c;
                Throwable cause = (Throwable) this.d;
                // The failure is forwarded unchanged, with no cancellation check, unlike case 5.
                callBack_.onFailure(serviceC_, cause);
                break;
            }
            case 7: {
                // emoji2's loader type and fields are package-private, so the loader is held as
                // Object and its own doLoad runs the load through e_2, which sits in its package.
                Object instance = this.b;
                EmojiCompat.MetadataRepoLoaderCallback initCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.c;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.d;
                // Throws NullPointerException if b is null, before any config work starts.
                instance.getClass();
                // doLoad builds the default config (a missing one is an error), loads it on the
                // executor and reports to initCallback; on failure it calls onFailed and shuts the
                // executor down, which stays alive on success for the loader callback.
                androidx.emoji2.text.e_2.doLoad(instance, initCallback, threadPoolExecutor);
                break;
            }

            case 8: {
                y_2.b((Context) this.b, (AnalyticsConfig) this.c, (InitializeListener) this.d);

                break;
            }
            case 9: {
                // d is passed before c here, against the field order.
                GAMLoader.a_2.a((GAMLoader.a_2) this.b,
                        (AdsFormat) this.d,
                        (GAMLoader.b_2) this.c);

                break;
            }
            case 10: {
                InternalGAMAd.b((InternalGAMAd) this.b,
                        (Context) this.c,
                        (InternalLoadListener) this.d);
                break;
            }
            case 11: {
                InternalGAMFullscreenAd.h((InternalGAMFullscreenAd) this.b,
                        (Activity) this.c,
                        (InternalGAMFullscreenAdPresentListener) this.d);
                break;
            }
            case 12: {
                InternalAd.e((InternalAd) this.b,
                        (Context) this.c,
                        (io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener) this.d);
                break;
            }
            case 13: {
                InternalFullscreenAd.i((InternalFullscreenAd) this.b,
                        (Activity) this.c,
                        (InternalFullscreenAdPresentListener) this.d);
                break;
            }
            case 14: {
                // d is passed through uncast.
                Util.e((SettableResult) this.b,
                        (Runnable) this.c,
                        this.d);
                break;
            }
            case 15: {
                Util.d((ListenableResult) this.b,
                        (SettableResult) this.c,
                        (AsyncTransform) this.d);
                break;
            }
            case 16: {
                MediaPeriodQueue.a((MediaPeriodQueue) this.b,
                        (ReadOnlyCollection.Builder) this.c,
                        (MediaSource.MediaPeriodId) this.d
                );
                break;
            }
            case 17: {
                MediaSourceList.ForwardingEventListener.b((MediaSourceList.ForwardingEventListener) this.b,
                        (Pair<Integer, MediaSource.MediaPeriodId>) this.c,
                        (Exception) this.d);

                break;
            }
            case 18: {
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.b,
                        (Format) this.c,
                        (DecoderReuseEvaluation) this.d);

                break;
            }
            case 19: {
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.b,
                        (DrmSessionEventListener) this.c,
                        (Exception) this.d);

                break;
            }
            case 20: {
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.b,
                        (MediaSourceEventListener) this.c,
                        (MediaLoadData) this.d);

                break;
            }
            case 21: {
                AdsMediaSource.AdPrepareListener.b((AdsMediaSource.AdPrepareListener) this.b,
                        (MediaSource.MediaPeriodId) this.c,
                        (IOException) this.d);

                break;
            }
            case 22: {
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.b,
                        (ReadOnlyMap) this.c,
                        (Timeline) this.d);


                break;
            }
            case 23: {
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.b,
                        (Format) this.c,
                        (DecoderReuseEvaluation) this.d);

                break;
            }
            case 24: {
                io.bidmachine.rendering.internal.adform.html.a_2.h((io.bidmachine.rendering.internal.adform.html.a_2) this.b,
                        (RenderTarget) this.c,
                        (String) this.d);

                break;
            }
            case 25: {
                BaseCompositeMeasurer.a((BaseCompositeMeasurer) this.b,
                        (Handler) this.c,
                        (Runnable) this.d);

                break;
            }
            case 26: {
                UserAgentProvider.a((UserAgentProvider) this.b,
                        (Context) this.c,
                        (SharedPreferences) this.d);
                break;
            }
            case 27: {
                PeriodQueue periodQueue = (PeriodQueue) this.b;
                // The builder is built only when this task runs, so anything added to it before
                // that point is included.
                ReadOnlyList periods = ((ReadOnlyCollection.Builder) this.c).build();
                PlaybackAnalytics analyticsCollector = (PlaybackAnalytics) periodQueue.analyticsCollector;
                PlaybackController playbackController = analyticsCollector.player;
                // Null check on the player; a null player throws before any tracker state changes.
                playbackController.getClass();
                PlaybackAnalytics.QueueTracker queueTracker = analyticsCollector.queueTracker;
                queueTracker.queue = ReadOnlyCollection.copyOf(periods);
                // An empty queue replaces only the queue itself and leaves the playing and reading
                // periods as they were.
                if (!periods.isEmpty()) {
                    queueTracker.playingPeriod = (MediaPeriodId) periods.get(0);
                    MediaPeriodId readingPeriod = (MediaPeriodId) this.d;
                    // With a non-empty queue, d must not be null; getClass throws
                    // NullPointerException before the field is written.
                    readingPeriod.getClass();
                    queueTracker.readingPeriod = readingPeriod;
                }
                // The current period is derived only while it is null, so an existing value
                // survives the queue change.
                if (queueTracker.currentPeriod == null) {
                    queueTracker.currentPeriod = PlaybackAnalytics.QueueTracker.findCurrentPeriod(playbackController,
                            queueTracker.queue, queueTracker.playingPeriod, queueTracker.period);
                }
                // The player must be a PlaybackEngine. Otherwise ClassCastException is thrown
                // after the tracker state above has already been changed.
                queueTracker.updateTimelines(((PlaybackEngine) playbackController).getCurrentTimeline());

                break;
            }
            case 28: {
                EventHandler handler = ((MediaSourceHolder.EventHolder) this.b).outer.eventHandler;
                Pair<Integer, MediaPeriodId> indexMediaPair = (Pair<Integer, MediaPeriodId>) this.c;
                // Unboxing throws NullPointerException if the pair holds a null index.
                int windowIndex = indexMediaPair.first;
                MediaPeriodId mediaPeriodId = indexMediaPair.second;

                ((PlaybackAnalytics) handler).onPeriodLoadData(windowIndex, mediaPeriodId,
                        (MediaLoadData2) this.d
                );

                break;
            }
            default: {
                // Same unpacking as case 28, but it reports an error. It also runs for every id
                // that has no case of its own.
                EventHandler handler = ((MediaSourceHolder.EventHolder) this.b).outer.eventHandler;
                Pair<Integer, MediaPeriodId> indexMediaPair = (Pair<Integer, MediaPeriodId>) this.c;
                int windowIndex = indexMediaPair.first;
                MediaPeriodId mediaPeriodId = indexMediaPair.second;
                ((PlaybackAnalytics) handler).onPeriodError(windowIndex, mediaPeriodId,
                        (Exception) this.d
                );
                break;
            }
        }
    }
}
