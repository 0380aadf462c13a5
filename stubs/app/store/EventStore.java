// Stand-in for Google DataTransport's SynchronizationGuard (not served): runs a critical section in place.
package app.store;

public class EventStore {
    public void execute(Runnable criticalSection) {
        // Runs with no lock or transaction; DataTransport's SQLite store wraps the section in a
        // database transaction.
        criticalSection.run();
    }
}
