// Stand-in for Google DataTransport's EventStoreConfig (library internal, not served).
package persistence;

public final class EventStoreConfig {
    private final int loadBatchSize;

    public EventStoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }
}
