// Stand-in for one of BidMachine's bundled media3 DefaultAnalyticsCollector event lambdas (obfuscated, not served):
// the event kind it reports.
package playback;

public final class Event {
    public final int kind;

    public Event(int kind) {
        this.kind = kind;
    }
}
