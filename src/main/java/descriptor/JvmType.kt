package descriptor

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as d_2

/**
 * Represents a type in the JVM type system using internal names
 * (e.g. `kotlin/String` instead of `kotlin.String`).
 */
internal sealed class JvmType {

    /**
     * A null primitive stands for void, and descriptorOf writes it as "V".
     */
    class PrimitiveType(
        val primitive: d_2?
    ) : JvmType()

    class ObjectType(
        val internalName: String
    ) : JvmType()

    class ArrayType(
        val elementType: JvmType
    ) : JvmType()

    /**
     * Printing a type gives its JVM descriptor, e.g. ObjectType("kotlin/String") prints as
     * "Lkotlin/String;".
     */
    final override fun toString(): String = TypeDescriptors.descriptorOf(this)

    companion object {
        @JvmField
        val BOOLEAN = PrimitiveType(d_2.BOOLEAN)
        @JvmField
        val CHAR = PrimitiveType(d_2.CHAR)
        @JvmField
        val BYTE = PrimitiveType(d_2.BYTE)
        @JvmField
        val SHORT = PrimitiveType(d_2.SHORT)
        @JvmField
        val INT = PrimitiveType(d_2.INT)
        @JvmField
        val FLOAT = PrimitiveType(d_2.FLOAT)
        @JvmField
        val LONG = PrimitiveType(d_2.LONG)
        @JvmField
        val DOUBLE = PrimitiveType(d_2.DOUBLE)
    }
}
