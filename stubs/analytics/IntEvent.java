// Stand-in for one of BidMachine's bundled media3 DefaultAnalyticsCollector event lambdas (obfuscated, not served):
// the event kind it reports.
package analytics;

public final class IntEvent {
    public final int kind;

    public IntEvent(int kind) {
        this.kind = kind;
    }
}
