// Stand-in for Google DataTransport's EventInternal (not served): an event to send, by name and payload.
package app.event;

public class EventInternal {
    public final String name;
    public final byte[] payload;

    public EventInternal(String name, byte[] payload) {
        this.name = name;
        this.payload = payload;
    }
}
