/*
 * A null collection counts as empty: isEmpty(null) is true and isNotEmpty(null) false.
 */
package com.zalbeto.ads

/**
 * Null-safe collection checks of the ads SDK.
 */
object CollectionValidator {
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = collection != null && !collection.isEmpty()

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = !isNotEmpty(collection)
}
