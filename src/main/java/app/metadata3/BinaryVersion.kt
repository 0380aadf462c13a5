package app.metadata3

/**
 * Represents a version of a binary file.
 */
abstract class BinaryVersion(vararg numbers: Int) {
    /**
     * A version number in major.minor.patch form, with connotation that bigger version is strictly newer.
     *
     * Additionally, there may be extra components after the numbers.
     */
    val numbers: IntArray

    /**
     * Returns the major version.
     */
    val major: Int

    /**
     * Returns the minor version.
     */
    val minor: Int

    /**
     * Returns the patch version.
     */
    val patch: Int

    /**
     * Returns extra components of the version following after the first three main ones.
     */
    val extraComponents: List<Int>

    /**
     * Returns true if this version is equal to or greater than the given version.
     *
     * @param major major version
     * @param minor minor version
     * @param patch patch version
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // Compares major, then minor, then patch; extra components are ignored, so 1.4.0 is at
        // least 1.3.9.
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        return if (this.minor < minor) false else this.patch >= patch
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false
        val that = other as BinaryVersion
        // Missing parts are -1 on both sides, so [1, 2] equals [1, 2, -1]. The class check keeps
        // different subclasses unequal.
        return (this.major == that.major && this.minor == that.minor && this.patch == that.patch && this.extraComponents == that.extraComponents)
    }

    override fun hashCode(): Int {
        // Same fields as equals; each step is result * 32 + next, so 1.2 with no patch starts 1 *
        // 32 + 2 = 34.
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraComponents.hashCode()
        return result
    }

    /**
     * A string representation of the version.
     */
    override fun toString(): String {
        // Output stops at the first -1: [1, -1, 3] prints "1", while an empty array or [-1] prints
        // "unknown".
        var minIndex = -1
        for (i in numbers.indices) {
            if (numbers[i] == -1) {
                minIndex = i
                break
            }
        }
        val numbersString: String

        if (minIndex == -1) {
            numbersString = numbers.joinToString(".")
        } else {
            val shortenNumbers = IntArray(minIndex)
            System.arraycopy(numbers, 0, shortenNumbers, 0, minIndex)
            numbersString = shortenNumbers.joinToString(".")
        }
        return numbersString.ifEmpty { "unknown" }
    }

    internal companion object {
        /**
         * Index of the major version.
         */
        const val INDEX_OF_MAJOR = 0

        /**
         * Index of the minor version.
         */
        const val INDEX_OF_MINOR = 1

        /**
         * Index of the patch version.
         */
        const val INDEX_OF_PATCH = 2

        /**
         * Value of a missing version component.
         */
        const val UNKNOWN = -1

        /**
         * Maximum number of version numbers (including extra ones).
         */
        const val MAX_LENGTH: Int = 1024
    }
    init {
        this.numbers = numbers
        // Absent parts become -1, so version "1" has minor -1 and isAtLeast(1, 0, 0) is false.
        this.major = this.numbers.getOrElse(INDEX_OF_MAJOR) { UNKNOWN }
        this.minor = this.numbers.getOrElse(INDEX_OF_MINOR) { UNKNOWN }
        this.patch = this.numbers.getOrElse(INDEX_OF_PATCH) { UNKNOWN }
        // More than 1024 components throws IllegalArgumentException.
        require(
            !(this.numbers.toList().size.toLong() > MAX_LENGTH)
        ) {
            (
                "BinaryVersion with length more than $MAX_LENGTH are not supported. Provided length ${this.numbers.toList().size}."
                )
        }
        // Extras start at index 3: [1, 2, 3, 4, 5] gives [4, 5].
        this.extraComponents =
            if (this.numbers.toList().size <= (INDEX_OF_PATCH + 1)) emptyList() else this.numbers.asList()
                .subList(
                    INDEX_OF_PATCH + 1, (this.numbers.size
                    )).toList()

    }
}
