/*
 * Process-wide registry of network requests keyed by string, created lazily on first get(). add,
 * contains and remove each lock the same private object, so their calls on the HashMap never
 * overlap. A key maps to at most one request, and remove hands the request back so the caller
 * takes it over.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.openrtb.Response;

import io.bidmachine.core.NetworkRequest;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.Map;

public class NetworkRequestRegistry {
    /**
     * volatile is needed for the double-checked locking in get(), so that no thread sees a
     * reference to a partly constructed registry.
     */
    private static volatile NetworkRequestRegistry instance;
    final Map<String, NetworkRequest<?, Response, BMError>> networkRequestMap = new HashMap<>();
    private final Object lock = new Object();

    @NonNull
    public static NetworkRequestRegistry get() {
        NetworkRequestRegistry local = instance;
        if (local == null) {
            synchronized (NetworkRequestRegistry.class) {
                // The second read inside the class lock stops two threads that both saw null from
                // each creating an instance.
                local = instance;
                if (local == null) {
                    instance = local = new NetworkRequestRegistry();
                }
            }
        }
        return local;
    }

    public void add(@NonNull String key, @NonNull NetworkRequest<?, Response, BMError> request) {
        synchronized (lock) {
            // put replaces any request already stored under the key, and the earlier one is no
            // longer reachable from the registry.
            networkRequestMap.put(key, request);
        }
    }

    public boolean contains(@NonNull String key) {
        synchronized (lock) {
            return networkRequestMap.containsKey(key);
        }
    }

    /**
     * Returns null when the key is absent, including when it was already removed.
     */
    public NetworkRequest<?, Response, BMError> remove(@NonNull String key) {
        synchronized (lock) {
            return networkRequestMap.remove(key);
        }
    }
}
