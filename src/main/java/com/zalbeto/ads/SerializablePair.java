/*
 * Immutable pair of serializable values with null-safe, component-wise equality; ReflectUtils uses
 * it as its field cache key.
 */
package com.zalbeto.ads;

import java.io.Serializable;

public class SerializablePair<S extends Serializable, T extends Serializable> implements Serializable {
    public final S first;
    public final T second;

    public SerializablePair(S first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The instanceof test lets an instance of a subclass compare equal when both components
        // match.
        if (!(obj instanceof SerializablePair)) return false;
        SerializablePair other = (SerializablePair) obj;
        if (first == null) {
            if (other.first != null) return false;
        } else if (!first.equals(other.first)) return false;
        if (second == null) {
            if (other.second != null) return false;
        } else if (!second.equals(other.second)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal pairs give equal hashes, computed as 31 * (31 + h1) + h2. Hashes 1 and 2 give 994,
        // and two nulls give 961.
        int i = 31 + ((this.first == null) ? 0 : this.first.hashCode());
        return i * 31 + ((this.second == null) ? 0 : this.second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair [first=" + this.first + ", second=" + this.second + "]";
    }
}
