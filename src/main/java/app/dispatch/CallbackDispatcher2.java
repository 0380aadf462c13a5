/*
 * A single final class stands in for many callback interfaces. Each instance holds a kind selector
 * and two captured objects. Each interface method casts those objects to the types its callback
 * expects and forwards them, with the callback's own arguments, to a helper. Methods with several
 * routes switch on kind, and the others ignore it. Most methods only forward; the video candidate
 * sizing, fetch status recording, realtime stream handling and Context-based version extraction
 * carry their own logic.
 */
package app.dispatch;

import versions.ContextVersionSource;

import media.events.FormatGroup;

import collect.FrozenList;
import collect.ListSupport;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.V_2;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.zalbeto.utils.PrefsUtils;
import com.zalbeto.utils.dialogs.RatingDialog;
import com.fyber.fairbid.c0_2;
import com.fyber.fairbid.c7_2;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.d0_2;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.k3_2;
import com.fyber.fairbid.mb;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.t7;
import com.fyber.fairbid.vj;
import com.fyber.fairbid.xg;
import com.fyber.fairbid.yc;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.u_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;
import com.renlarix.sdk.AdController;
import com.renlarix.sdk.fullscreen.BaseContentController;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import util.HandlerUtils;

import components.ComponentDefinition;
import components.InstanceContainer;
import components.InstanceFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;

import media.CodecFormat;

import app.sdk.version.CancelListener;
import config.ConfigCache;
import events.Event;
import events.EventSink;
import libraries.LibraryVersion;
import selection.CandidateFactory;
import selection.FormatSelector;

/**
 * Shared callback object: {@code kind} selects which callback the two captured values belong to.
 */
public final class CallbackDispatcher2 implements SettableFuture.Listener, InstanceFactory, SuccessContinuation, Continuation, CancelListener, OnCompleteListener, NonNullConsumer, CandidateFactory, ApsAsyncUtil.ApsReturnRunnable, ApsInitializationListener, Logger.a_2, BannerWrapper.OnSizeChangeListener, AdController.FullscreenVelmeTro, EventSink {
    /**
     * Picks the branch in the methods that switch on it. The creator must pair it with first and
     * second objects of the matching types, or the casts throw ClassCastException only when the
     * callback fires.
     */
    public final int kind;
    /**
     * Captured values, cast anew in every branch and used without null checks.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the three values without validation, so a wrong pairing is found only when the
     * callback runs.
     */
    public CallbackDispatcher2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Forwards both captured values to xg.a whatever the kind.
     */
    @Override
    public String a() {
        return xg.a((xg) this.first, (String) this.second);
    }

    /**
     * Kinds 22, 21, 20 and 2 route the result and error to their own handlers. Kind 0 leaves the
     * switch through its empty case and reaches the MediationManager call. Every other kind takes
     * the default branch, which pairs the result with the captured SettableFuture.
     */
    @Override
    public void onComplete(Object object, Throwable throwable) {
        switch (this.kind) {
            default: {
                SettableFuture settableFuture = (SettableFuture) this.second;
                t7.a((t7) this.first, settableFuture, (NetworkResult) object, throwable);
                return;
            }
            case 22: {
                c0_2 captured = (c0_2) this.second;
                k3_2.a((k3_2) this.first, captured, (Boolean) object, throwable);
                return;
            }
            case 21: {
                vj captured = (vj) this.second;
                d0_2.a((d0_2) this.first, captured, (Boolean) object, throwable);
                return;
            }
            case 20: {
                AdDisplay adDisplay = (AdDisplay) this.second;
                c7_2.a((c7_2) this.first, adDisplay, (DisplayResult) object, throwable);
                return;
            }
            case 2: {
                Boolean result = (Boolean) object;
                AdapterPool.c((AdapterPool) this.first, (NetworkAdapter) this.second, result, throwable);
                return;
            }
            // This case is empty, so only kind 0 reaches the MediationManager call after the
            // switch.
            case 0:
        }
        Pair pair = (Pair) this.second;
        MediationManager.a((MediationManager) this.first, pair, (mb) object, throwable);
    }

    /**
     * Ignores its argument. It stores a completed task holding the captured container as the
     * cache's cachedTask, then returns a second completed task with the same value.
     */
    @Override
    public Task then(Object object) {
        ConfigCache cache = (ConfigCache) this.first;
        com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) this.second;
        // The cache field is written while holding the cache object's own monitor.
        synchronized (cache) {
            cache.cachedTask = Tasks.forResult(container);
        }
        return Tasks.forResult(container);
    }

    /**
     * Kind 16 builds video candidates marked by whether they fit a viewport-derived pixel cap.
     * Every other kind builds text candidates using the captured language string. An empty track
     * yields an empty list in both branches.
     */
    @Override
    public FrozenList createCandidates(FormatGroup track, int[] supports, int groupIndex) {
        switch (this.kind) {
            case 16: {
                // The mixed-support value for the whole group is read from the captured int array
                // at groupIndex.
                int mixedSupport = ((int[]) this.second)[groupIndex];
                FormatSelector.Settings settings = (FormatSelector.Settings) this.first;
                int viewportWidth = settings.viewportWidth;
                int viewportHeight;
                int maxPixels;
                // A cap is computed only when both viewport sides are set, that is, not
                // Integer.MAX_VALUE. Otherwise the cap stays at MAX_VALUE, which later marks every
                // format as within the viewport.
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = settings.viewportHeight) != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    // Finds the smallest pixel count among formats that nearly fill the viewport
                    // box scaled to each format's aspect ratio.
                    for (int i = 0; i < track.length; i++) {
                        CodecFormat format = track.formats[i];
                        int width = format.width;
                        // Formats with a zero or negative width or height are skipped and cannot
                        // set the cap.
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int fitWidth;
                                int fitHeight;
                                // Swap the viewport sides when it may rotate to match the video's orientation.
                                if (settings.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    fitHeight = viewportWidth;
                                    fitWidth = viewportHeight;
                                } else {
                                    fitWidth = viewportWidth;
                                    fitHeight = viewportHeight;
                                }
                                // Compares aspect ratios by cross-multiplying instead of dividing.
                                // Example: a 1920x1080 format in a 1280x720 viewport gives
                                // 1920*720 = 1382400 and 1080*1280 = 1382400. These are equal, so
                                // the first branch fits the width.
                                int scaledWidth = width * fitHeight;
                                int scaledHeight = height * fitWidth;
                                Point point;
                                // When the format is relatively wider, the fitted width is the
                                // full box width and the height is rounded up. Example:
                                // ceilDivide(1382400, 1920) = 720, giving the point (1280, 720).
                                if (scaledWidth >= scaledHeight) {
                                    int fittedHeight = HandlerUtils.ceilDivide(scaledHeight, width);
                                    point = new Point(fitWidth, fittedHeight);
                                } else {
                                    int fittedWidth = HandlerUtils.ceilDivide(scaledWidth, height);
                                    point = new Point(fittedWidth, fitHeight);
                                }
                                int pixels = format.width * height;
                                // A format qualifies when both of its sides reach 98% of the
                                // fitted size, truncated to int. Example: 1920 >= 1254 and 1080 >=
                                // 705, so the cap becomes 1920*1080 = 2073600 unless a smaller
                                // qualifying format was seen.
                                if (format.width >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    }
                } else {
                    maxPixels = Integer.MAX_VALUE;
                }
                ListSupport.Builder builder = new ListSupport.Builder();
                for (int i = 0; i < track.length; i++) {
                    int pixelCount = track.formats[i].getPixelCount();
                    // A format counts as within the viewport when there is no cap, or its pixel
                    // count is known (not -1) and no larger than the cap. When no format qualified
                    // above, the cap stays MAX_VALUE and all formats count.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    // supports[i] gives the per-format support for the candidate, alongside the
                    // group-wide mixedSupport value.
                    builder.add(new FormatSelector.VideoCandidate(groupIndex, track, i, settings, supports[i], mixedSupport, withinViewport));
                }
                return builder.build();
            }
            // The settings and language are cast on each pass, and one text candidate is added per
            // format in the track.
            default: {
                ListSupport.Builder builder = new ListSupport.Builder();
                for (int i = 0; i < track.length; i++) {
                    FormatSelector.Settings settings = (FormatSelector.Settings) this.first;
                    String language = (String) this.second;
                    builder.add(new FormatSelector.TextCandidate(groupIndex, track, i, settings, supports[i], language));
                }
                return builder.build();
            }
        }
    }

    /**
     * Kind 9 passes the prefs, dialog and finished task to RatingDialog. Every other kind ignores
     * the task and hands the captured Intent to first's a.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            default: {
                ((com.google.firebase.messaging.f_2) this.first).a((Intent) this.second);
                return;
            }
            case 9:
        }
        RatingDialog.onReviewLaunchCompleted((PrefsUtils) this.first, (Dialog) this.second, task);
    }

    /**
     * Kind 4 forwards the task with 0L and the captured map. Kind 5 records the fetch outcome.
     * Kind 6 handles the realtime connection. Every other kind drops a pending key and returns the
     * task unchanged.
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 4: {
                HashMap map = (HashMap) this.second;
                return ((com.google.firebase.remoteconfig.internal.c_2) this.first).b(task, 0L, map);
            }
            case 5: {
                com.google.firebase.remoteconfig.internal.c_2 handler = (com.google.firebase.remoteconfig.internal.c_2) this.first;
                Date fetchTime = (Date) this.second;
                // On success, status -1 and the captured fetch time in milliseconds are written
                // together. A throttled failure writes status 2, and any other exception writes 1.
                // A failed task with a null exception writes nothing. Each write holds the lock
                // object metadata.b.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.d_2 metadata = handler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                            com.google.firebase.remoteconfig.internal.d_2 metadata = handler.h;
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            com.google.firebase.remoteconfig.internal.d_2 metadata = handler.h;
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                // Returns the input task itself, so the next step in the chain sees the original
                // result or failure.
                return task;
            }
            case 6:
                // Delegated to a helper because this branch needs its own try/catch/finally.
                return startRealtimeStream(task);
            default: {
                u_2 requests = (u_2) this.first;
                String key = (String) this.second;
                // The key is removed from requests.b under the requests object's lock, and the
                // same task is returned inside that lock.
                synchronized (requests) {
                    requests.b.remove(key);
                    return task;
                }
            }
        }
    }

    // Opens the realtime stream from the finished connection task; the finally block always cleans up and then reports or retries.
    private Object startRealtimeStream(Task task) {
        // The first captured value is the stream client, and the second is the task that produced
        // the HTTP connection.
        com.google.firebase.remoteconfig.internal.e_2 client = (com.google.firebase.remoteconfig.internal.e_2) this.first;
        Task connectionTask = (Task) this.second;
        // Stays null when the connection task failed or getResponseCode threw. The finally block
        // treats null as a failed connection.
        Integer responseCode = null;
        HttpURLConnection connection = null;
        try {
            // A failed connection task is rethrown as IOException, so it is logged in the same
            // catch as network errors.
            if (!connectionTask.isSuccessful()) {
                throw new IOException(connectionTask.getException());
            }
            // client.b is true only while this attempt runs, and the finally block resets it to
            // false under the same lock.
            synchronized (client) {
                client.b = true;
            }
            connection = (HttpURLConnection) connectionTask.getResult();
            responseCode = connection.getResponseCode();
            // Only a 200 response sets client.c to 8, calls o.d, and runs j(connection).c(). All
            // of this finishes before the finally block runs.
            if (responseCode == 200) {
                synchronized (client) {
                    client.c = 8;
                }
                client.o.d(0, com.google.firebase.remoteconfig.internal.d_2.f);
                client.j(connection).c();
            }
        } catch (IOException e) {
            // The exception is only logged here, and the retry or report decision is left to the
            // finally block.
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
        } finally {
            // The connection is passed to e_2.b even when it is still null, which happens when the
            // task failed before a connection was obtained.
            com.google.firebase.remoteconfig.internal.e_2.b(connection);
            synchronized (client) {
                client.b = false;
            }
            // A null code, or a code for which e_2.d returns true, counts as failed. That case
            // passes the current time from client.n to k.
            boolean connectionFailed = responseCode == null || com.google.firebase.remoteconfig.internal.e_2.d(responseCode);
            if (connectionFailed) {
                client.k(new Date(client.n.currentTimeMillis()));
            }
            // Codes that are neither failed nor 200 are reported to g as a server exception. For
            // 403, the message is replaced by the text e_2.f reads from the error stream. Example:
            // a null code sets connectionFailed, so k and then h are called and g is not.
            if (!connectionFailed && responseCode != 200) {
                String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        responseCode);
                if (responseCode == 403) {
                    message = com.google.firebase.remoteconfig.internal.e_2.f(connection.getErrorStream());
                }
                client.g(new FirebaseRemoteConfigServerException(responseCode, message,
                        FirebaseRemoteConfigException.a_2.CONFIG_UPDATE_STREAM_ERROR));
            } else {
                client.h();
            }
        }
        // Always returns a completed null task, because errors are reported through g instead of
        // the task.
        return Tasks.forResult(null);
    }

    /**
     * Kinds 14, 13 and 12 pass a ParseResult to their parser with the captured builder and list.
     * Kind 11 passes a VastResult with the captured set and consumer. Kind 10 leaves the switch to
     * combine two consumers. Every other kind goes to VideoClicksParser.
     */
    @Override
    public void accept(Object object) {
        switch (this.kind) {
            default: {
                ParseResult parseResult = (ParseResult) object;
                VideoClicksParser.b((VideoClicks.Builder) this.first, (List) this.second, parseResult);
                return;
            }
            case 14: {
                ParseResult parseResult = (ParseResult) object;
                VerificationParser.f((Verification.Builder) this.first, (List) this.second, parseResult);
                return;
            }
            case 13: {
                ParseResult parseResult = (ParseResult) object;
                IconParser.f((Icon.Builder) this.first, (List) this.second, parseResult);
                return;
            }
            case 12: {
                ParseResult parseResult = (ParseResult) object;
                ExtensionParser.c((Extension.Builder) this.first, (List) this.second, parseResult);
                return;
            }
            case 11: {
                VastResult vastResult = (VastResult) object;
                VastTreeBuilder.a((HashSet) this.first, (NonNullConsumer) this.second, vastResult);
                return;
            }
            case 10:
        }
        // Reached only by kind 10, through its empty case.
        NonNullConsumerUtils.a((NonNullConsumer) this.first, (NonNullConsumer) this.second, object);
    }

    /**
     * Kind 1 builds a LibraryVersion from a value read from the Context. Every other kind runs the
     * captured component's factory inside a trace section named by first.
     */
    @Override
    public Object create(InstanceContainer componentContainer) {
        switch (this.kind) {
            default: {
                String sectionName = (String) this.first;
                ComponentDefinition component = (ComponentDefinition) this.second;
                try {
                    Trace.beginSection(sectionName);
                    return component.factory.create(componentContainer);
                }
                finally {
                    // Ends the section in finally, so it is closed even when the factory throws.
                    Trace.endSection();
                }
            }
            case 1:
        }
        String libraryName = (String) this.first;
        ContextVersionSource extractor = (ContextVersionSource) this.second;
        // The Context comes from the container, and the extractor's own kind picks which attribute
        // becomes the version string.
        Context context = (Context) componentContainer.get(Context.class);
        switch (extractor.kind) {
            default: {
                String installer;
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                // Applies only to extractor kinds other than 25, 26 and 27. A null installer
                // package name becomes the empty string, and a non-null name is passed through
                // FirebaseCommonRegistrar.a.
                String installerPackageName = packageManager.getInstallerPackageName(packageName);
                if (installerPackageName != null) {
                    installer = FirebaseCommonRegistrar.a(installerPackageName);
                } else {
                    installer = "";
                }
                return new LibraryVersion(libraryName, installer);
            }
            case 25: {
                String targetSdk;
                // A null ApplicationInfo yields an empty target SDK string rather than an
                // exception.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    targetSdk = String.valueOf(applicationInfo.targetSdkVersion);
                } else {
                    targetSdk = "";
                }
                return new LibraryVersion(libraryName, targetSdk);
            }
            case 26: {
                String minSdk;
                // As above, but with minSdkVersion.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    minSdk = String.valueOf(applicationInfo.minSdkVersion);
                } else {
                    minSdk = "";
                }
                return new LibraryVersion(libraryName, minSdk);
            }
            // Extractor kind 27 leaves the switch through this empty case into the device-type
            // check.
            case 27:
        }
        String deviceType;
        PackageManager packageManager = context.getPackageManager();
        // The features are checked in the order television, watch, automotive, embedded, and the
        // first match wins. A device reporting none gets the empty string.
        if (packageManager.hasSystemFeature("android.hardware.type.television")) {
            deviceType = "tv";
        } else {
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                deviceType = "watch";
            } else {
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    deviceType = "auto";
                } else {
                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                        deviceType = "embedded";
                    } else {
                        deviceType = "";
                    }
                }
            }
        }
        return new LibraryVersion(libraryName, deviceType);
    }

    /**
     * Delivers the event to first, then second. If first throws, second does not receive it.
     */
    @Override
    public void deliver(Event cached) {
        ((EventSink) this.first).deliver(cached);
        ((EventSink) this.second).deliver(cached);
    }

    @Override
    public void onAdClosed() {
        // Forwards the captured controller and its listener when the ad closes.
        BaseContentController.a((BaseContentController) this.first, (BaseContentController.ContentListener) this.second);
    }

    /**
     * Cancels first before running second; the order is fixed by these two calls.
     */
    @Override
    public void onCancel() {
        ((androidx.transition.h_2) this.first).cancel();
        ((V_2) this.second).run();
    }

    @Override
    public void onInitializationCompleted(ApsInitializationStatus status) {
        // Forwards the config, the captured listener and the reported status to Aps.b.
        Aps.b((ApsInitConfig) this.first, (ApsInitializationListener) this.second, status);
    }

    @Override
    public Object run() {
        // Returns whatever Aps.c yields for the captured context and key.
        String key = (String) this.first;
        return Aps.c((Context) this.second, key);
    }

    @Override
    public void onSizeChange(int width, int height) {
        // Forwards the new width and height with the captured view to yc.a.
        yc.a((yc) this.first, (View) this.second, width, height);
    }
}
