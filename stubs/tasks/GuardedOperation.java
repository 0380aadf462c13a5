// Stand-in for Google DataTransport's SynchronizationGuard.CriticalSection (library internal, not served).
package tasks;

public interface GuardedOperation {
    Object execute();
}
