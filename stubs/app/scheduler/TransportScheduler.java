// Stand-in for Google DataTransport's DefaultScheduler (not served): its backends, its guard and the events it scheduled.
package app.scheduler;

import app.event.DecoratedEvent;
import app.registry.BackendRegistryImpl;
import app.store.EventStore;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class TransportScheduler {
    public static final Logger logger = Logger.getLogger(TransportScheduler.class.getName());

    public final BackendRegistryImpl backendRegistry;
    public final EventStore schedulerHandle;
    public final List<DecoratedEvent> scheduled = new ArrayList<>();

    public TransportScheduler(BackendRegistryImpl backendRegistry, EventStore schedulerHandle) {
        this.backendRegistry = backendRegistry;
        this.schedulerHandle = schedulerHandle;
    }
}
