/*
 * A function of Context that ignores its argument and always returns an empty migration list.
 */
package app.datastore.prefs

import android.content.Context

import androidx.datastore.core.DataMigration

object ContextNoOp : (Context) -> List<DataMigration<*>> {
    override fun invoke(p1: Context): List<DataMigration<*>> = emptyList()
}
