// Stand-in for Google DataTransport's event payload (library internal, not served).
package payload;

public class Payload {
}
