/*
 * Models JVM types as a closed hierarchy of primitive, object and array cases, each of which turns
 * back into its descriptor text because toString delegates to TypeDescriptors.descriptorOf.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * Represents a type in the JVM type system using internal names
 * (e.g. `kotlin/String` instead of `kotlin.String`).
 */
internal sealed class JvmType {

    /**
     * A null primitive stands for void, which descriptorOf writes as V.
     */
    class PrimitiveType(
        val primitive: JvmPrimitiveType?
    ) : JvmType()

    class ObjectType(
        val internalName: String
    ) : JvmType()

    /**
     * Nests once per array dimension, so int[][] is an ArrayType holding an ArrayType of INT.
     */
    class ArrayType(
        val elementType: JvmType
    ) : JvmType()

    final override fun toString(): String = TypeDescriptors.descriptorOf(this)

    companion object {
        @JvmField
        val BOOLEAN = PrimitiveType(JvmPrimitiveType.BOOLEAN)
        @JvmField
        val CHAR = PrimitiveType(JvmPrimitiveType.CHAR)
        @JvmField
        val BYTE = PrimitiveType(JvmPrimitiveType.BYTE)
        @JvmField
        val SHORT = PrimitiveType(JvmPrimitiveType.SHORT)
        @JvmField
        val INT = PrimitiveType(JvmPrimitiveType.INT)
        @JvmField
        val FLOAT = PrimitiveType(JvmPrimitiveType.FLOAT)
        @JvmField
        val LONG = PrimitiveType(JvmPrimitiveType.LONG)
        @JvmField
        val DOUBLE = PrimitiveType(JvmPrimitiveType.DOUBLE)
    }
}
