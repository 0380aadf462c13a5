/*
 * Cache contract whose defaults do nothing: loading returns null, and saving or removing has no
 * effect.
 */
package com.zalbeto.ads.interfaces;

public interface CacheManager {

    default <T> T loadAndRemove(Class<? extends T> clazz, String id) {
        return null;
    }

    default <T> void saveWithMinutes(Class<T> clazz, String id, T data, int minutes) {
    }

    default void remove(Class<?> clazz, String id) {
    }

}
