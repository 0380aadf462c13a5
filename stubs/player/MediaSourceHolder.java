// Stand-in for media3's MediaSourceList, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package player;

import analytics.EventHandler;

public class MediaSourceHolder {
    public EventHandler eventHandler;

    public static class EventHolder {
        public MediaSourceHolder outer;
    }
}
