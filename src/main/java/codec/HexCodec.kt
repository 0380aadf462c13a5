/*
 * Holds the hex digit table and digit parsing that accepts either case and throws on any other
 * character. segmentForOffset binary-searches directory for offset + 1 and turns a miss into its
 * insertion point with inv().
 */
package codec

import bytebuf.SegmentedBytes

@JvmField
val HEX_DIGITS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
)

fun hexDigitValue(char: Char): Int = when (char) {
    in '0'..'9' -> char - '0'
    in 'a'..'f' -> char - 'a' + 10
    in 'A'..'F' -> char - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $char")
}

fun SegmentedBytes.segmentForOffset(offset: Int): Int =
    directory.binarySearch(offset + 1, 0, segments.size).let { if (it < 0) it.inv() else it }
