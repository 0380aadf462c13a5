// Stand-in for Google DataTransport's Uploader (not served): no network; sendRequest only records the request.
package app.network;

import android.content.Context;

import app.event.AdRequest2;
import app.persistence.EventStore;
import app.scheduling.SchedulerContext;

public class NetworkAdapter2 {
    public final Context context;
    public final EventStore schedulerHandle;
    public final SchedulerContext schedulerContext;
    public final RetryScheduler retryScheduler;
    public AdRequest2 lastSent;
    public int lastAttempt;

    public NetworkAdapter2(Context context, EventStore schedulerHandle, SchedulerContext schedulerContext,
                           RetryScheduler retryScheduler) {
        this.context = context;
        this.schedulerHandle = schedulerHandle;
        this.schedulerContext = schedulerContext;
        this.retryScheduler = retryScheduler;
    }

    public void sendRequest(AdRequest2 request, int attempt) {
        lastSent = request;
        lastAttempt = attempt;
    }
}
