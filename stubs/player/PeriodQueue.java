// Stand-in for media3's MediaPeriodQueue, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package player;

import analytics.EventHandler;

public class PeriodQueue {
    public EventHandler analyticsCollector;
}
