// Stand-in for Google DataTransport's DefaultScheduler critical-section lambda (not served): persists the event by adding it to the scheduler's list.
package app.dispatch;

import app.event.AdRequest2;
import app.event.DecoratedEvent;
import app.scheduler.TransportScheduler;

public final class ScheduleTask implements Runnable {
    public final TransportScheduler scheduler;
    public final AdRequest2 context;
    public final DecoratedEvent event;
    public final int kind;

    public ScheduleTask(TransportScheduler scheduler, AdRequest2 context, DecoratedEvent event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only lists the event; DefaultScheduler also persists it and schedules upload work.
        scheduler.scheduled.add(event);
    }
}
