// Stand-in for the Smaato SDK's DiConstructor (not served): a plain type-to-instance map.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

public class DiConstructor {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public <T> void put(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    public <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
