// Stand-in for Google DataTransport's PersistedEvent (library internal, not served).
package persistence;

import events.EventContext;
import events.EventInternal;

public interface StoredEvent {
    long getId();

    EventContext getContext();

    EventInternal getEvent();
}
