/*
 * A single Runnable whose run() picks one of four jobs by kind, with the target, payload, callback
 * and attempts fields carrying that job's arguments as untyped objects. Kind 0 finishes the
 * ad-gated image save started by AdItemClickListener. Kinds 1 and 2 pass their fields to static
 * helpers. Any other kind sends an ad request through NetworkAdapter2, retrying when offline or on
 * a SynchronizationException. Callers must supply the exact types each branch casts to, or run()
 * throws ClassCastException.
 */
package app.hilt;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.fyber.fairbid.m1_2;
import com.fyber.fairbid.n7;
import com.fyber.fairbid.o6_2;
import com.fyber.fairbid.pl;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.event.AdRequest2;
import app.dispatch.RetryTask;
import items.ImageStatus;
import app.network.NetworkAdapter2;
import app.network.RetryScheduler;
import app.openad.ActivityHelper;
import app.persistence.EventStore;
import app.scheduling.SchedulerContext;
import app.statussaver.StatusFileSaver;

import io.bidmachine.ads.networks.adaptiverendering.g_2;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    // Fields
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int attempts;
    public final Object callback;

    /**
     * This overload writes its first argument to the target field and its second to payload, with
     * counter going to attempts and callback to callback.
     */
    public DispatchRunnable(Object payload, Object target, int counter, Object callback, int kind) {
        this.kind = kind;
        this.target = payload;
        this.payload = target;
        this.attempts = counter;
        this.callback = callback;
    }

    /**
     * Arguments map straight to fields, in order: target, payload, callback, attempts, kind.
     */
    public DispatchRunnable(Object target, Object payload, Object callback, int counter, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
        this.attempts = counter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Object holder = this.callback;
                Object photoAdapter = this.payload;
                Object dialog = this.target;

                ((Dialog) dialog).dismiss();
                // The loading dialog is dismissed first, so it is gone whether the ad shows or the
                // save runs directly.
                boolean ready = ActivityHelper.isReady();
                // If not ready, it falls back to the same direct save that ImageSaveAdCallback performs.
                if (ready) {
                    // For this kind, attempts holds the adapter position, not a retry count; both
                    // ImageSaveAdCallback and the fallback's items.get use it.
                    ActivityHelper.show(((PhotoAdapter) photoAdapter).context,
                            new ImageSaveAdCallback((PhotoAdapter.PhotoViewHolder) holder,
                                    (PhotoAdapter) photoAdapter, this.attempts));
                    return;
                }
                ((PhotoAdapter.PhotoViewHolder) holder).binding.saveButton.setVisibility(View.GONE);
                ((PhotoAdapter.PhotoViewHolder) holder).binding.savedIcon.setVisibility(View.VISIBLE);
                StatusFileSaver.saveImage(((PhotoAdapter) photoAdapter).context,
                        ((ImageStatus) ((PhotoAdapter) photoAdapter).items.get(this.attempts)).uri,
                        ((ImageStatus) ((PhotoAdapter) photoAdapter).items.get(this.attempts)).fileName);
                ((PhotoAdapter) photoAdapter).model.notifySaved();
                return;
            case 1:
                // target, callback and payload are cast and passed unchanged, together with
                // attempts, to o6_2.a.
                ScheduledThreadPoolExecutor threadPool = (ScheduledThreadPoolExecutor) this.target;
                n7 rewardData = (n7) this.callback;
                JSONObject profile = (JSONObject) this.payload;
                o6_2.a(threadPool, profile, rewardData, this.attempts);
                return;
            case 2:
                // Same pattern: payload, target and callback are cast and passed, together with
                // attempts, to pl.a.
                pl controlledRunner = (pl) this.payload;
                Object taskId = this.callback;
                m1_2 taskDecoratorFactory = (m1_2) this.target;
                pl.a(taskDecoratorFactory, controlledRunner, this.attempts, (String) taskId);
                return;
            default:
                Object networkAdapter = this.target;
                Object request = this.payload;
                Object onDone = this.callback;
                // schedulerHandle is the executor for both the g_2 runnable and any RetryTask
                // queued below.
                EventStore scheduler = ((NetworkAdapter2) networkAdapter).schedulerHandle;
                int attemptNumber = this.attempts;
                try {
                    SchedulerContext schedulerContext = ((NetworkAdapter2) networkAdapter).schedulerContext;
                    g_2 connectRunnable = new g_2(schedulerContext, 25);
                    scheduler.execute(connectRunnable);
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            ((NetworkAdapter2) networkAdapter).context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no active network, so both
                    // null and disconnected take the retry path.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        // When offline, the request is queued on the same executor as a RetryTask
                        // that keeps the unchanged attempt number, instead of being sent.
                        RetryTask retryTask = new RetryTask((NetworkAdapter2) networkAdapter,
                                (AdRequest2) request, attemptNumber, 3);
                        scheduler.execute(retryTask);
                    } else {
                        ((NetworkAdapter2) networkAdapter).sendRequest((AdRequest2) request, attemptNumber);
                    }
                } catch (SynchronizationException e) {
                    // A SynchronizationException hands the request to retryScheduler with the
                    // attempt number raised by one (attempt 2 is retried as 3); other exceptions
                    // propagate after onDone runs.
                    RetryScheduler retryScheduler = ((NetworkAdapter2) networkAdapter).retryScheduler;
                    retryScheduler.retry((AdRequest2) request, attemptNumber + 1);
                } finally {
                    ((Runnable) onDone).run();
                }
                // By this point the finally block has run onDone, whether the request was sent,
                // queued or failed.
                return;
        }
    }
}
