/*
 * Resolves the preferences file for a store inside the application's files directory, named after
 * that store.
 */
package app.datastore.prefs

import android.content.Context

import java.io.File

class DataStoreFileProvider(
    private val applicationContext: Context,
    private val store: PreferenceDataStoreDelegate
) : () -> File {
    override fun invoke(): File {
        // For a store named settings this gives filesDir/datastore/settings.preferences_pb.
        return File(applicationContext.applicationContext.filesDir, "datastore/${store.name}.preferences_pb")
    }
}
