// Stand-in for BidMachine's bundled media3 AnalyticsListener.EventTime (not served): the media period an event is
// reported for (null when none is playing).
package analytics;

public final class Snapshot {
    public final Object period;

    public Snapshot(Object period) {
        this.period = period;
    }
}
