/*
 * Holds one HashMap, created with the holder, in a final field.
 */
package com.zalbeto.ads;

import java.util.HashMap;

public final class HashMapHolder<K, V> {
    public final HashMap<K, V> map = new HashMap<>();
}
