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

/**
 * One Runnable shared by unrelated tasks. kind picks the branch and decides how each field must be
 * cast.
 */
public final class DispatchRunnable implements Runnable {
    // Fields
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int attempts;
    public final Object callback;

    /**
     * The first argument goes into target and the second into payload, whatever the parameter
     * names say. This constructor differs from the other only in the position of counter and
     * callback.
     */
    public DispatchRunnable(Object payload, Object target, int counter, Object callback, int kind) {
        this.kind = kind;
        this.target = payload;
        this.payload = target;
        this.attempts = counter;
        this.callback = callback;
    }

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
            // Kind 0 needs target a Dialog, payload a PhotoAdapter and callback its
            // PhotoViewHolder, with attempts the item position. Other types throw
            // ClassCastException.
            case 0:
                Object completionTask = this.callback;
                Object updateState = this.payload;
                Object callbackInfo = this.target;

                ((Dialog) callbackInfo).dismiss();
                boolean ready = ActivityHelper.isReady();
                // If not ready, it falls back to the same direct save that AdCallback2 performs.
                if (ready) {
                    ActivityHelper.show(((PhotoAdapter) updateState).context,
                            new AdCallback2((PhotoAdapter.PhotoViewHolder) completionTask,
                                    (PhotoAdapter) updateState, this.attempts));
                    return;
                }
                ((PhotoAdapter.PhotoViewHolder) completionTask).binding.progress.setVisibility(View.GONE);
                ((PhotoAdapter.PhotoViewHolder) completionTask).binding.adContainer.setVisibility(View.VISIBLE);
                StatusFileSaver.saveImage(((PhotoAdapter) updateState).context,
                        ((ImageStatus) ((PhotoAdapter) updateState).items.get(this.attempts)).uri,
                        ((ImageStatus) ((PhotoAdapter) updateState).items.get(this.attempts)).fileName);
                ((PhotoAdapter) updateState).model.notifySaved();
                return;
            // Kind 1 needs target a ScheduledThreadPoolExecutor and payload a JSONObject. attempts
            // is passed through unchanged.
            case 1:
                ScheduledThreadPoolExecutor threadPool = (ScheduledThreadPoolExecutor) this.target;
                n7 rewardData = (n7) this.callback;
                JSONObject profile = (JSONObject) this.payload;
                o6_2.a(threadPool, profile, rewardData, this.attempts);
                return;
            // Kind 2 needs callback to be a String, or the cast fails.
            case 2:
                pl controlledRunner = (pl) this.payload;
                Object taskId = this.callback;
                m1_2 taskDecoratorFactory = (m1_2) this.target;
                pl.a(taskDecoratorFactory, controlledRunner, this.attempts, (String) taskId);
                return;
            // Any other kind needs target a NetworkAdapter2, payload an AdRequest2 and callback a
            // Runnable.
            default:
                Object onResponse = this.target;
                Object backoffTask = this.payload;
                Object recoveryPolicy = this.callback;
                EventStore scheduler = ((NetworkAdapter2) onResponse).schedulerHandle;
                int attemptNumber = this.attempts;
                // The finally block runs the callback on every outcome, including exceptions other
                // than SynchronizationException.
                try {
                    SchedulerContext schedulerContext = ((NetworkAdapter2) onResponse).schedulerContext;
                    g_2 connectRunnable = new g_2(schedulerContext, 25);
                    ((EventStore) scheduler).execute(connectRunnable);
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            ((NetworkAdapter2) onResponse).context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no active network, so both
                    // null and not-connected go to the retry path.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        // Offline, the request is queued as a RetryTask with the same attempt
                        // number and is not sent now.
                        RetryTask retryTask = new RetryTask((NetworkAdapter2) onResponse,
                                (AdRequest2) backoffTask, attemptNumber, 3);
                        ((EventStore) scheduler).execute(retryTask);
                    } else {
                        ((NetworkAdapter2) onResponse).sendRequest((AdRequest2) backoffTask, attemptNumber);
                    }
                } catch (SynchronizationException e) {
                    // Retried one attempt later, e.g. attempt 2 retries as 3.
                    RetryScheduler retryScheduler = ((NetworkAdapter2) onResponse).retryScheduler;
                    retryScheduler.retry((AdRequest2) backoffTask, attemptNumber + 1);
                } finally {
                    ((Runnable) recoveryPolicy).run();
                }
                return;
        }
    }
}
