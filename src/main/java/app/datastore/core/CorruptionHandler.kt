/*
 * A single-method contract, generic in the stored type T, so one handler shape serves any store's
 * data type.
 */
package app.datastore.core

import androidx.datastore.core.CorruptionException

/**
 * Answers a store file that cannot be read with data to write in its place (the public shape of
 * DataStore's CorruptionHandler, which datastore-core keeps internal).
 */
interface CorruptionHandler<T> {
    fun handleCorruption(ex: CorruptionException): T
}
