// Stand-in for Google DataTransport's payload transformer owner (library internal, not served).
package payload;

public interface PayloadProcessor {
}
