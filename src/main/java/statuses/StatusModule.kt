/*
 * Supplies a StatusRepository built from the context held by contextModule. repositoryProvider
 * wraps a SwitchingProvider, which builds the repository only for id 0.
 */
package statuses

import android.content.Context

class StatusModule(
    contextModule: s8.a_2,
) : AppComponent() {

    @JvmField
    val component: StatusModule = this

    @JvmField
    val contextModule: s8.a_2 = contextModule

    // The repository is created once and then reused
    @JvmField
    val repositoryProvider: u8.c_2 = u8.a_2.a(SwitchingProvider(this, 0))

    class SwitchingProvider(
        @JvmField val component: StatusModule,
        @JvmField val id: Int,
    ) : u8.c_2 {

        override fun get(): Any {
            val id = this.id
            if (id != 0) {
                // Any id other than 0 fails, because 0 is the only binding this provider handles.
                throw AssertionError(id)
            }
            val context: Context = component.contextModule.a
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            return StatusRepository(context)
        }
    }

}
