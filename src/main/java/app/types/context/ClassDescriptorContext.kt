/*
 * Ties a class symbol to a receiver type, which is passed with original to ContextBase, and
 * exposes an optional Identifier as context.
 */
package app.types.context

import app.descriptors.ClassSymbol
import app.names.Identifier
import app.types.TypeInfo

class ClassDescriptorContext(
    val classDescriptor: ClassSymbol,
    receiverType: TypeInfo,
    override val context: Identifier?,
    original: ReceiverValue?
) : ContextBase(receiverType, original), ContextProvider {
    override fun toString(): String {
        return "${type}: Ctx { $classDescriptor }"
    }
}
