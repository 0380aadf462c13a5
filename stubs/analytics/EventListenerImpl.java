// Stand-in for BidMachine's bundled media3 DefaultAnalyticsCollector (not served): hands each reported event, with
// its event time and flag, to every registered sink.
package analytics;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventListenerImpl {
    /** Receives the reported events. */
    public interface Sink {
        void onEvent(Snapshot eventTime, int eventFlag, Object event);
    }

    public final CopyOnWriteArrayList<Sink> sinks = new CopyOnWriteArrayList<>();
    public final Tracker tracker = new Tracker();

    /** The event time of the period being read: the tracker's current one. */
    public Snapshot currentSnapshot() {
        return snapshotFor(tracker.current);
    }

    public Snapshot snapshotFor(Object period) {
        return new Snapshot(period);
    }

    public void dispatch(Snapshot eventTime, int eventFlag, Object event) {
        for (Sink sink : sinks) {
            sink.onEvent(eventTime, eventFlag, event);
        }
    }

    /** The media period queue tracker: the period currently played. */
    public static final class Tracker {
        public Object current;
    }
}
