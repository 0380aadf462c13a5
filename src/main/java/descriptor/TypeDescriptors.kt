/*
 * Converts between descriptor strings and JvmType values: parse chooses a case from the first
 * character and recurses on the rest for arrays, while descriptorOf rebuilds the text from the
 * same cases.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * Utilities to convert between JVM type descriptors (such as `Ljava/lang/Object;` and `[I`)
 * and the [JvmType] representation.
 */
internal object TypeDescriptors {
    @JvmStatic
    fun parse(representation: String): JvmType {
        // An empty string has no first character, so this throws.
        val first = representation[0]
        JvmPrimitiveType.values().firstOrNull { it.desc[0] == first }?.let {
            return JvmType.PrimitiveType(it)
        }

        return when {
            first == 'V' -> JvmType.PrimitiveType(null)
            // Example: [[J strips one bracket per level and yields an array of an array of LONG.
            first == '[' -> JvmType.ArrayType(parse(representation.substring(1)))
            first == 'L' && representation.last() == ';' ->
                JvmType.ObjectType(representation.substring(1, representation.length - 1))
            else -> JvmType.ObjectType(representation.substring(1, representation.length - 1))
        }
    }

    @JvmStatic
    fun objectType(internalName: String): JvmType.ObjectType = JvmType.ObjectType(internalName)

    @JvmStatic
    fun descriptorOf(type: JvmType): String = when (type) {
        is JvmType.ObjectType -> "L${type.internalName};"
        is JvmType.ArrayType -> "[${descriptorOf(type.elementType)}"
        is JvmType.PrimitiveType -> type.primitive?.desc ?: "V"
    }
}
