// Stand-in for kotlin-reflect's ImplicitContextReceiver: a context receiver with an optional label.
package app.types.context

import app.names.Identifier

interface ContextProvider {
    val context: Identifier?
}
