// Stand-in for Google DataTransport's SynchronizationGuard as the BidMachine SDK bundles it (not served).
package app.persistence;

public class EventStore {
    public void execute(Runnable criticalSection) {
        synchronized (this) {
            criticalSection.run();
        }
    }
}
