package app.datastore.preferences

import androidx.datastore.core.DataStore

/**
 * A DataStore of string preferences (key to value), stored as a properties file.
 * Made by PreferenceStoreFactory.create.
 */
class PreferenceStore internal constructor(
    private val delegate: DataStore<Map<String, String>>
) : DataStore<Map<String, String>> by delegate
