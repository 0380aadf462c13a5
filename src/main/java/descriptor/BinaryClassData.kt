package descriptor

/**
 * Found can be built with or without bytes; afterwards only kotlinClass is reachable.
 */
sealed class BinaryClassData {
    // The byte content is accepted but not kept.
    class Found(val kotlinClass: KotlinJvmBinaryClass, bytes: ByteArray? = null) : BinaryClassData()
}
