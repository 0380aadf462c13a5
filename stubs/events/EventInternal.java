// Stand-in for Google DataTransport's EventInternal (library internal, not served): a stored event and its metadata.
package events;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    private final String transportName;
    private final byte[] payload;
    private final Map<String, String> metadata;

    public EventInternal(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public String getTransportName() {
        return transportName;
    }

    public byte[] getPayload() {
        return payload;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public Builder toBuilder() {
        return new Builder(transportName, payload, metadata);
    }

    public static final class Builder {
        private final String transportName;
        private final byte[] payload;
        private final Map<String, String> metadata;

        private Builder(String transportName, byte[] payload, Map<String, String> metadata) {
            this.transportName = transportName;
            this.payload = payload;
            this.metadata = new HashMap<>(metadata);
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventInternal build() {
            return new EventInternal(transportName, payload, metadata);
        }
    }
}
