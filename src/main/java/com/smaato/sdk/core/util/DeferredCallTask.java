/*
 * Packs a deferred call and up to three arguments into one Runnable, so that the call can be
 * posted to a Handler or executor and run later. The constructor stores the arguments untyped, and
 * run picks a branch by kind. That branch casts the three fields to its own types and hands them
 * to a static helper, a callback or a listener. Most branches only forward their arguments. Cases
 * 5 and 6 deliver an HTTP call's outcome to its callback, while case 27, case 28 and the default
 * update playback analytics state. Tasks share no state; each run reads the same final fields.
 */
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

// Runs one of several deferred calls, picked by {@code kind}, on the captured values {@code first}, {@code second} and {@code third}.
public final class DeferredCallTask implements Runnable {
    /**
     * Fixed at construction, so one instance always takes the same branch of run.
     */
    public final int kind;
    /**
     * Untyped argument slots whose meaning depends on kind and is checked only by the casts in
     * run; in most branches first holds the object the call acts on.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments land in first, second and third in order, with the kind last. Each case casts them to its own
     * types, so a wrong type fails with ClassCastException only when run executes.
     */
    public DeferredCallTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Runs the call on whatever thread executes the task, since nothing here switches threads. A
     * null in a slot that a branch dereferences or unboxes throws NullPointerException, while a
     * null passed straight to a helper is left to that helper.
     */
    @Override
    public final void run() {
        // Ids 0 to 28 pick their own case. Any other value, negative or above 28, falls through to
        // the period-error branch.
        switch (this.kind) {
            // The reference, the supplier and the latch go to Threads.d unchanged and in field
            // order.
            case 0: {
                AtomicReference reference = (AtomicReference) this.first;
                NullableSupplier nullableSupplier = (NullableSupplier) this.second;
                CountDownLatch doneLatch = (CountDownLatch) this.third;
                Threads.d(reference, nullableSupplier, doneLatch);
                break;
            }
            // Same shape as case 0, with a Supplier and an AtomicBoolean in place of the nullable
            // supplier and the latch, passed in field order to Threads.b.
            case 1: {
                AtomicReference atomicReference = (AtomicReference) this.first;
                Supplier mainSupplier = (Supplier) this.second;
                AtomicBoolean isBackground = (AtomicBoolean) this.third;
                Threads.b(atomicReference, mainSupplier, isBackground);
                break;
            }
            case 2: {
                EventListener listener = ((EventListener) this.second);
                EventListenerNotifications eventListenerNotifications = (EventListenerNotifications) this.first;
                Throwable throwable = (Throwable) this.third;
                // The helper takes the listener first, so second and first go in swapped order. Keep that
                // order when building this case.
                EventListenerNotifications.c(listener, eventListenerNotifications, throwable);
                break;
            }
            case 3: {
                ByteArrayInputStream inputStream = (ByteArrayInputStream) this.second;
                ArrayBlockingQueue outOfBandQueue = (ArrayBlockingQueue) this.third;
                VideoAdResponseParser p = (VideoAdResponseParser) this.first;
                // The stream in second and the queue in third are passed before the parser in first.
                VideoAdResponseParser.a(p, inputStream, outOfBandQueue);
                break;
            }
            // Tracker, tracking entry and player state are passed in field order.
            case 4: {
                VastEventTracker eventTracker = (VastEventTracker) this.first;
                Tracking tracking = (Tracking) this.second;
                PlayerState state = (PlayerState) this.third;

                VastEventTracker.c(eventTracker, tracking, state);
                break;
            }
            case 5: {
                // The callback always receives the forwarder's own call in both branches, never
                // the delegate whose cancel flag is read.
                CallAdapters.ExecutorCall serviceC = ((CallbackForwarder) this.first).call;
                // Cancellation is read when this runs, not when the task was queued. A call
                // canceled in between reports failure instead of its response.
                boolean canceled = serviceC.delegate.isCanceled();
                ResponseCallback callBack = (ResponseCallback) this.second;
                if (canceled) {
                    // The response in third is never read on this path.
                    callBack.onFailure(serviceC, new IOException("Canceled"));
                } else {
                    HttpResponse response = (HttpResponse) this.third;
                    callBack.onResponse(serviceC, response);
                }
                break;
            }
            // A third that is not a Throwable throws ClassCastException before the callback runs,
            // while a null third passes the cast and is handed on as the cause.
            case 6: {
                CallAdapters.ExecutorCall serviceC_ = ((CallbackForwarder) this.first).call;
                ResponseCallback callBack_ = (ResponseCallback) this.second;
                Throwable cause = (Throwable) this.third;
                // The failure is forwarded unchanged, with no cancellation check, unlike case 5.
                callBack_.onFailure(serviceC_, cause);
                break;
            }
            case 7: {
                // emoji2's loader type and fields are package-private, so the loader is held as
                // Object and its own doLoad runs the load through e_2, which sits in its package.
                Object instance = this.first;
                EmojiCompat.MetadataRepoLoaderCallback initCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // Throws NullPointerException if first is null, before any config work starts.
                instance.getClass();
                // doLoad builds the default config (a missing one is an error), loads it on the
                // executor and reports to initCallback; on failure it calls onFailed and shuts the
                // executor down, which stays alive on success for the loader callback.
                androidx.emoji2.text.e_2.doLoad(instance, initCallback, threadPoolExecutor);
                break;
            }

            // Context, config and listener are passed in field order.
            case 8: {
                y_2.b((Context) this.first, (AnalyticsConfig) this.second, (InitializeListener) this.third);

                break;
            }
            case 9: {
                // third is passed before second here, against the field order.
                GAMLoader.a_2.a((GAMLoader.a_2) this.first,
                        (AdsFormat) this.third,
                        (GAMLoader.b_2) this.second);

                break;
            }
            // Cases 10 to 13 fill the slots the same way: the ad in first, a Context for loading
            // or an Activity for showing in second, and the listener in third.
            case 10: {
                InternalGAMAd.b((InternalGAMAd) this.first,
                        (Context) this.second,
                        (InternalLoadListener) this.third);
                break;
            }
            case 11: {
                InternalGAMFullscreenAd.h((InternalGAMFullscreenAd) this.first,
                        (Activity) this.second,
                        (InternalGAMFullscreenAdPresentListener) this.third);
                break;
            }
            case 12: {
                InternalAd.e((InternalAd) this.first,
                        (Context) this.second,
                        (io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener) this.third);
                break;
            }
            case 13: {
                InternalFullscreenAd.i((InternalFullscreenAd) this.first,
                        (Activity) this.second,
                        (InternalFullscreenAdPresentListener) this.third);
                break;
            }
            case 14: {
                // third is passed through uncast.
                Util.e((SettableResult) this.first,
                        (Runnable) this.second,
                        this.third);
                break;
            }
            // Source result, target result and transform are passed in field order.
            case 15: {
                Util.d((ListenableResult) this.first,
                        (SettableResult) this.second,
                        (AsyncTransform) this.third);
                break;
            }
            case 16: {
                MediaPeriodQueue.a((MediaPeriodQueue) this.first,
                        (ReadOnlyCollection.Builder) this.second,
                        (MediaSource.MediaPeriodId) this.third
                );
                break;
            }
            // The cast to Pair cannot check its type arguments, so a pair holding other types
            // fails only where its parts are used.
            case 17: {
                MediaSourceList.ForwardingEventListener.b((MediaSourceList.ForwardingEventListener) this.first,
                        (Pair<Integer, MediaSource.MediaPeriodId>) this.second,
                        (Exception) this.third);

                break;
            }
            // Case 23 uses the same layout for video, with the Format in second and the
            // DecoderReuseEvaluation in third.
            case 18: {
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.first,
                        (Format) this.second,
                        (DecoderReuseEvaluation) this.third);

                break;
            }
            case 19: {
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.first,
                        (DrmSessionEventListener) this.second,
                        (Exception) this.third);

                break;
            }
            case 20: {
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.first,
                        (MediaSourceEventListener) this.second,
                        (MediaLoadData) this.third);

                break;
            }
            case 21: {
                AdsMediaSource.AdPrepareListener.b((AdsMediaSource.AdPrepareListener) this.first,
                        (MediaSource.MediaPeriodId) this.second,
                        (IOException) this.third);

                break;
            }
            case 22: {
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.first,
                        (ReadOnlyMap) this.second,
                        (Timeline) this.third);


                break;
            }
            case 23: {
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.first,
                        (Format) this.second,
                        (DecoderReuseEvaluation) this.third);

                break;
            }
            // third must be a String or null, or the cast throws.
            case 24: {
                io.bidmachine.rendering.internal.adform.html.a_2.h((io.bidmachine.rendering.internal.adform.html.a_2) this.first,
                        (RenderTarget) this.second,
                        (String) this.third);

                break;
            }
            case 25: {
                BaseCompositeMeasurer.a((BaseCompositeMeasurer) this.first,
                        (Handler) this.second,
                        (Runnable) this.third);

                break;
            }
            case 26: {
                UserAgentProvider.a((UserAgentProvider) this.first,
                        (Context) this.second,
                        (SharedPreferences) this.third);
                break;
            }
            case 27: {
                PeriodQueue periodQueue = (PeriodQueue) this.first;
                // The builder is built only when this task runs, so anything added to it before
                // that point is included.
                ReadOnlyList periods = ((ReadOnlyCollection.Builder) this.second).build();
                // The collector is read from the queue on each run, and the cast requires it to be
                // a PlaybackAnalytics.
                PlaybackAnalytics analyticsCollector = (PlaybackAnalytics) periodQueue.analyticsCollector;
                PlaybackController playbackController = analyticsCollector.player;
                // Null check on the player; a null player throws before any tracker state changes.
                playbackController.getClass();
                PlaybackAnalytics.QueueTracker queueTracker = analyticsCollector.queueTracker;
                queueTracker.queue = ReadOnlyCollection.copyOf(periods);
                // An empty queue replaces only the queue itself and leaves the playing and reading
                // periods as they were.
                if (!periods.isEmpty()) {
                    // Example: a built list [p0, p1, p2] makes p0 the playing period, and whatever
                    // period third holds becomes the reading period.
                    queueTracker.playingPeriod = (MediaPeriodId) periods.get(0);
                    MediaPeriodId readingPeriod = (MediaPeriodId) this.third;
                    // With a non-empty queue, third must not be null; getClass throws
                    // NullPointerException before the field is written.
                    readingPeriod.getClass();
                    queueTracker.readingPeriod = readingPeriod;
                }
                // The current period is derived only while it is null, so an existing value
                // survives the queue change.
                if (queueTracker.currentPeriod == null) {
                    // The lookup uses the queue and the playing period that were just set, so it
                    // sees the new queue.
                    queueTracker.currentPeriod = PlaybackAnalytics.QueueTracker.findCurrentPeriod(playbackController,
                            queueTracker.queue, queueTracker.playingPeriod, queueTracker.period);
                }
                // The player must be a PlaybackEngine. Otherwise ClassCastException is thrown
                // after the tracker state above has already been changed.
                queueTracker.updateTimelines(((PlaybackEngine) playbackController).getCurrentTimeline());

                break;
            }
            // The handler is reached through the holder's outer object at run time, and the cast
            // throws ClassCastException if it is not a PlaybackAnalytics.
            case 28: {
                EventHandler handler = ((MediaSourceHolder.EventHolder) this.first).outer.eventHandler;
                Pair<Integer, MediaPeriodId> indexMediaPair = (Pair<Integer, MediaPeriodId>) this.second;
                // Unboxing throws NullPointerException if the pair holds a null index.
                int windowIndex = indexMediaPair.first;
                // A null period inside the pair is passed on without a check. Example: a pair (2,
                // p) reports load data for window 2 and period p.
                MediaPeriodId mediaPeriodId = indexMediaPair.second;

                ((PlaybackAnalytics) handler).onPeriodLoadData(windowIndex, mediaPeriodId,
                        (MediaLoadData2) this.third
                );

                break;
            }
            default: {
                // Same unpacking as case 28, but it reports an error. It also runs for every id
                // that has no case of its own.
                EventHandler handler = ((MediaSourceHolder.EventHolder) this.first).outer.eventHandler;
                Pair<Integer, MediaPeriodId> indexMediaPair = (Pair<Integer, MediaPeriodId>) this.second;
                // An id such as 29 or -1 also lands here, so for those ids third must hold an
                // Exception or null.
                int windowIndex = indexMediaPair.first;
                MediaPeriodId mediaPeriodId = indexMediaPair.second;
                ((PlaybackAnalytics) handler).onPeriodError(windowIndex, mediaPeriodId,
                        (Exception) this.third
                );
                break;
            }
        }
    }
}
