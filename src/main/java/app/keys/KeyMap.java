/*
 * Wraps a map from class binary name to flag. contains is true only when the class's name maps to
 * Boolean.TRUE, so absent, null and false entries all count as not contained.
 */
package app.keys;

import java.util.Map;

/**
 * The set of view-model classes (by binary name) that the component builds itself; any other
 * class goes to the default factory.
 */
public final class KeyMap {
    private final Map<String, Boolean> map;

    private KeyMap(Map<String, Boolean> map) {
        this.map = map;
    }

    public static KeyMap of(Map<String, Boolean> map) {
        return new KeyMap(map);
    }

    public boolean contains(Class<?> modelClass) {
        return Boolean.TRUE.equals(map.get(modelClass.getName()));
    }
}
