/*
 * Ties a declaration symbol to a receiver type, which is passed with original to ContextBase,
 * exposes an optional Identifier as context, and prints only the symbol.
 */
package app.types.context

import app.descriptors.DeclarationSymbol
import app.names.Identifier
import app.types.TypeInfo

class DeclarationContext(
    val declarationDescriptor: DeclarationSymbol,
    receiverType: TypeInfo,
    override val context: Identifier?,
    original: ReceiverValue?
) : ContextBase(receiverType, original), ContextProvider{
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
