// Stand-in for Google DataTransport's Transformer (library internal, not served).
package events;

public interface Listener {
    Object apply(Object input);
}
