// Stand-in for Google DataTransport's AutoValue_PersistedEvent (library internal, not served).
package persistence;

import events.EventContext;
import events.EventInternal;

/**
 * Lacks AutoValue's equals and hashCode, so instances compare by identity.
 */
public final class SimpleStoredEvent implements StoredEvent {
    private final long id;
    private final EventContext context;
    private final EventInternal event;

    public SimpleStoredEvent(long id, EventContext context, EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventContext getContext() {
        return context;
    }

    @Override
    public EventInternal getEvent() {
        return event;
    }
}
