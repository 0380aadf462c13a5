/*
 * Serves a PreferenceStore as a read-only delegated property on a Context. The store is built on
 * the first read from four things: the corruption handler, the migrations produced for the
 * application context, the scope, and a file provider named after this delegate. That one store is
 * returned for every later read through this delegate, whichever Context is the receiver.
 */
package app.datastore.prefs

import android.content.Context

import androidx.datastore.core.DataMigration
import app.datastore.corruption.ReplaceFileCorruptionHandler
import app.datastore.preferences.PreferenceStore
import app.datastore.preferences.PreferenceStoreFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferenceDataStoreDelegate(
    val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<*>?,
    private val produceMigrations: (Context) -> List<DataMigration<*>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, PreferenceStore> {

    private val lock = Any()

    /**
     * Volatile, so a thread that takes the unlocked fast path sees a fully built store.
     */
    @Volatile
    private var dataStore: PreferenceStore? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): PreferenceStore {
        // created once, guarded by double-checked locking
        return dataStore ?: synchronized(lock) {
            // Checked again under the lock, so a thread that waited for it does not build a second
            // store.
            if (dataStore == null) {
                val applicationContext = thisRef.applicationContext
                dataStore = PreferenceStoreFactory.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                    DataStoreFileProvider(applicationContext, this)
                )
            }
            dataStore!!
        }
    }
}
