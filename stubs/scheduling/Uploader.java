// Stand-in for Google DataTransport's Uploader (library internal, not served): the stores an upload works on.
package scheduling;

import persistence.EventStore;

public class Uploader {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    public Uploader(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
