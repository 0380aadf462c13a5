// Stand-in for Google DataTransport's decorated EventInternal (not served): an event a backend has prepared.
package app.event;

public class DecoratedEvent {
    public final EventInternal event;

    public DecoratedEvent(EventInternal event) {
        this.event = event;
    }
}
