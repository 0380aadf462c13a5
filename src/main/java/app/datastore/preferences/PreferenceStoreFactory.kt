/*
 * Builds a PreferenceStore by wrapping DataStoreFactory.create around a Properties-based
 * serializer. create adapts the app's replace-file handler into the library's own one and casts
 * the untyped migration list, then passes the scope and file producer through unchanged.
 */
package app.datastore.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CoreReplaceFileCorruptionHandler

import app.datastore.corruption.ReplaceFileCorruptionHandler

import kotlinx.coroutines.CoroutineScope

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Properties

object PreferenceStoreFactory {

    /**
     * Reads and writes the map as java.util.Properties; an unreadable file raises
     * CorruptionException, which the corruption handler (if any) answers with fresh data.
     */
    private object PropertiesSerializer : Serializer<Map<String, String>> {
        /**
         * DataStore uses this value when the file does not exist yet, so a first read yields an
         * empty map.
         */
        override val defaultValue: Map<String, String> = emptyMap()

        override suspend fun readFrom(input: InputStream): Map<String, String> {
            val properties = Properties()
            try {
                properties.load(input)
            } catch (e: IOException) {
                throw CorruptionException("Unable to read preferences", e)
            } catch (e: IllegalArgumentException) {
                throw CorruptionException("Unable to read preferences", e)
            }
            // stringPropertyNames keeps only entries whose key and value are both Strings, so the
            // returned map holds nothing else.
            return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
        }

        override suspend fun writeTo(t: Map<String, String>, output: OutputStream) {
            val properties = Properties()
            properties.putAll(t)
            // store writes one escaped key=value line per entry after a date comment line; the
            // null argument only means no extra header comment is written.
            properties.store(output, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun create(
        corruptionHandler: ReplaceFileCorruptionHandler<*>?,
        migrations: List<DataMigration<*>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): PreferenceStore {
        // Without a handler this stays null, and DataStore then lets the CorruptionException reach
        // the reader. With one, produceNewData's result is cast unchecked, so a value that is not
        // a Map fails only where it is used.
        val handler = corruptionHandler?.let { replace ->
            CoreReplaceFileCorruptionHandler<Map<String, String>> { ex -> replace.produceNewData(ex) as Map<String, String> }
        }
        // The migration cast is unchecked: nothing verifies element types here, so a migration of
        // another data type fails with ClassCastException only when it runs.
        return PreferenceStore(
            DataStoreFactory.create(
                PropertiesSerializer,
                handler,
                migrations as List<DataMigration<Map<String, String>>>,
                scope,
                produceFile
            )
        )
    }
}
