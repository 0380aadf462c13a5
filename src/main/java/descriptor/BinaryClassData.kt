package descriptor

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

/**
 * Found can be built with or without bytes; afterwards only kotlinClass is reachable.
 */
sealed class BinaryClassData {
    // The byte content is accepted but not kept.
    class Found(val kotlinClass: KotlinJvmBinaryClass, bytes: ByteArray? = null) : BinaryClassData()
}
