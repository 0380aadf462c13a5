// Stand-in for protobuf-lite's extension internals (GeneratedMessageLite.ExtendableMessage, GeneratedExtension,
// ExtensionDescriptor, FieldSet) as kotlin-reflect shades them: the members read here are private there.
package app.protobuf

class ProtoBuf {
    class ExtensionDescriptor(val number: Int, val isRepeated: Boolean)

    class FieldSet {
        val fields: MutableMap<ExtensionDescriptor, Any?> = HashMap()
    }

    open class GeneratedExtension<ContainingType : ExtendableMessage, Type>(
        val containingType: Class<ContainingType>,
        val descriptor: ExtensionDescriptor,
        val defaultValue: Type
    ) {
        /** Converts a value as the field set stores it into the extension's type (identity for plain values). */
        open fun fromFieldSetType(value: Any?): Any? = value
    }

    open class ExtendableMessage {
        val extensions = FieldSet()

        fun verifyExtension(extension: GeneratedExtension<*, *>) {
            if (!extension.containingType.isInstance(this)) {
                throw IllegalArgumentException("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.")
            }
        }

        fun <Type> hasExtension(extension: GeneratedExtension<*, Type>): Boolean {
            verifyExtension(extension)
            // Protobuf-lite throws here for a repeated extension; this stub does not.
            return extensions.fields[extension.descriptor] != null
        }

        @Suppress("UNCHECKED_CAST")
        fun <Type> getExtension(extension: GeneratedExtension<*, Type>): Type {
            verifyExtension(extension)
            val value = extensions.fields[extension.descriptor] ?: return extension.defaultValue
            // Protobuf-lite converts stored enum numbers to enum values here; this stub passes
            // values through.
            return extension.fromFieldSetType(value) as Type
        }
    }
}
