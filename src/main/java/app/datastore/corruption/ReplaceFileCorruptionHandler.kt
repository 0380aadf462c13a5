/*
 * Handles a CorruptionException by returning whatever produceNewData builds from that same
 * exception.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException

import app.datastore.core.CorruptionHandler

class ReplaceFileCorruptionHandler<T>(val produceNewData: (CorruptionException) -> T) : CorruptionHandler<T> {
    override fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
