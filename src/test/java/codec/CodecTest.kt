/*
 * Exercises the codec helpers: hex digit parsing and formatting, segment lookup by offset, and the
 * segmented buffer's line reading, range comparison and option selection. Each test builds its own
 * buffers, so nothing is shared.
 */
package codec

import bytebuf.BufferSegment
import bytebuf.SegmentBuffer
import bytebuf.SegmentedBytes
import bytebuf.SelectOptions
import codec.BufferOps.readUtf8Line
import codec.BufferOps.select
import org.junit.Assert.*
import org.junit.*

class CodecTest {
    @Test
    fun hexRoundTrip() {
        val hex = "00Ff7a10"
        // Each byte packs two digits, high nibble first, e.g. "Ff" gives 15 shl 4 or 15 = 255,
        // stored as -1.
        val bytes = ByteArray(hex.length / 2) { (hexDigitValue(hex[2 * it]) shl 4 or hexDigitValue(hex[2 * it + 1])).toByte() }
        assertArrayEquals(byteArrayOf(0, -1, 0x7a, 0x10), bytes)
        // shr 4 and 15 masks the sign-extended int, so -1 still gives "ff", and the output is
        // lower case.
        val back = bytes.joinToString("") { "${HEX_DIGITS[it.toInt() shr 4 and 15]}${HEX_DIGITS[it.toInt() and 15]}" }
        assertEquals("00ff7a10", back)
        assertThrows(IllegalArgumentException::class.java) { hexDigitValue('g') }
        val seg = SegmentedBytes(arrayOf(ByteArray(3), ByteArray(4)), intArrayOf(3, 7))
        // The second array holds cumulative end offsets 3 and 7, so offsets 0 to 2 map to segment
        // 0 and 3 to 6 to segment 1.
        assertEquals(listOf(0, 0, 0, 1, 1, 1, 1), (0..6).map { seg.segmentForOffset(it) })
    }

    private fun buf(vararg parts: String) = SegmentBuffer().apply { parts.forEach { write(it.toByteArray()) } }

    @Test
    fun bufferOps() {
        val b = buf("hi\r", "\nyo", "\n")
        // A CR LF split across two segments still ends the line, and both terminators are
        // consumed, so the buffer is empty after "yo".
        assertEquals("hi", b.readUtf8Line(3))
        assertEquals("yo", b.readUtf8Line(2))
        assertEquals(0L, b.size)
        // from index 1 on, across segments
        val ring = buf("xab", "cd").head!!
        assertTrue(BufferOps.rangeEquals(ring, 1, "_abcd".toByteArray(), 5))
        assertFalse(BufferOps.rangeEquals(ring, 1, "_abce".toByteArray(), 5))
        // options "ab" -> 0, "b" -> 1: a select node on 'a'/'b', then a one-byte scan for 'b'
        val opts = SelectOptions(intArrayOf(2, -1, 'a'.code, 'b'.code, -6, 1, -1, -1, 'b'.code, 0))
        assertEquals(0, buf("a", "bz").select(opts, false))
        assertEquals(1, buf("bb").select(opts, false))
        assertEquals(-1, buf("ax").select(opts, false))
        assertEquals(-1, buf("c").select(opts, false))
        // With true, running out of input before a decision gives -2 instead of -1, and an empty
        // buffer does the same.
        assertEquals(-2, buf("a").select(opts, true))
        assertEquals(-2, SegmentBuffer().select(opts, true))
        // a prefix option, "a" -> 2
        val prefix = SelectOptions(intArrayOf(-1, -1, 'a'.code, -4, -1, 2, 'b'.code, 0))
        assertEquals(2, buf("ax").select(prefix, false))
        // When both match, the longer option "ab" wins over the prefix option.
        assertEquals(0, buf("ab").select(prefix, false))
    }
}
