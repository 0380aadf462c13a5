/*
 * Stands for a receiver by its class symbol and always takes its type from that symbol's
 * defaultType.
 */
package app.types.context

import app.descriptors.ClassSymbol
import app.types.TypeInfo

open class ClassDescriptorType(
    val classDescriptor: ClassSymbol,
    original: ClassDescriptorType?
) : ReceiverValue {

    final override val type: TypeInfo get() = classDescriptor.defaultType

    /**
     * Equality and hashCode depend only on classDescriptor, so instances of any subclasses are
     * equal when their symbols are equal. Making these members final keeps subclasses from
     * changing that rule.
     */
    final override fun equals(other: Any?): Boolean {
        val otherClassDescriptor = (other as? ClassDescriptorType)?.classDescriptor
        return classDescriptor == otherClassDescriptor
    }

    final override fun hashCode(): Int = classDescriptor.hashCode()

    final override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
