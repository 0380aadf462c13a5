// Stand-in for Google DataTransport's TransportBackend decorate step (not served): prepares an event for its backend.
package app.backend;

import app.event.DecoratedEvent;
import app.event.EventInternal;
import app.registry.BackendInstance;

public interface TransportBackendFactory extends BackendInstance {
    DecoratedEvent decorate(EventInternal event);
}
