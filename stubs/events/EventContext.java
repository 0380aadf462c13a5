// Stand-in for Google DataTransport's TransportContext (library internal, not served): backend name and priority.
package events;

import transport.Priority;

public final class EventContext {
    private final String backendName;
    private final Priority priority;

    public EventContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    public Priority getPriority() {
        return priority;
    }

    public EventContext withPriority(Priority priority) {
        return new EventContext(backendName, priority);
    }
}
