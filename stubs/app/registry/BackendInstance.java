// Stand-in for Google DataTransport's TransportBackend (not served): a registered backend.
package app.registry;

public interface BackendInstance {
}
