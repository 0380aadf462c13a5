// Stand-in for Google DataTransport's MetadataBackendRegistry (not served): backends by name; none unless a test registers one.
package app.registry;

import java.util.HashMap;
import java.util.Map;

public class BackendRegistryImpl {
    public final Map<String, BackendInstance> backends = new HashMap<>();

    public BackendInstance get(String name) {
        return backends.get(name);
    }
}
