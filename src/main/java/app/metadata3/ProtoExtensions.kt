package app.metadata3

import app.protobuf.ProtoBuf

/**
 * Returns the value of the given extension entry if it is present, or `null` otherwise.
 *
 * @param extension the extension to read
 * @return the extension value, or `null` if it is not present
 */
internal fun <Type : Any> ProtoBuf.ExtendableMessage.getExtensionOrNull(
    extension: ProtoBuf.GeneratedExtension<*, Type?>
): Type? {
    // Checking presence first makes an absent extension return null instead of its default.
    if (!this.hasExtension<Type?>(extension)) return null

    return this.getExtension<Type?>(extension)
}

/**
 * Returns the `index`-th value of the repeated extension entry if it is present, or `null` otherwise.
 *
 * @param extension the repeated extension to read
 * @return the extension value for `index`, or `null` if it is not present
 */

internal fun <Type : Any> ProtoBuf.ExtendableMessage.getRepeatedExtension(
    extension: ProtoBuf.GeneratedExtension<*, List<Type?>>,
    index: Int
): Type? {
    this.verifyExtension(extension)
    val descriptor = extension.descriptor
    // Only a repeated extension is accepted; any other throws IllegalArgumentException.
    if (!descriptor.isRepeated) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val fields = this.extensions.fields
    val storedValues = fields.get(descriptor)
    // With nothing stored the count is 0, so every non-negative index returns null; a negative
    // index reaches get and throws.
    val countOfRepeatedExtension: Int = if (storedValues == null) 0 else (storedValues as List<*>).size
    return if (index < countOfRepeatedExtension) {
        this.verifyExtension(extension)
        if (!descriptor.isRepeated) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val repeatedValues = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        @Suppress("UNCHECKED_CAST")
        extension.fromFieldSetType((repeatedValues as List<*>).get(index)) as Type?
    } else null
}
