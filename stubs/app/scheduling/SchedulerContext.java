// Stand-in for Google DataTransport's EventStore as bundled by an ad SDK (not served): holds no events.
package app.scheduling;

public class SchedulerContext {
    public int cleanUps;
}
