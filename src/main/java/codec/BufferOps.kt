/*
 * Byte-level helpers over a chain of buffer segments, where each segment holds readable bytes from
 * pos up to limit and links to the next through next, with the ring closing back at head.
 * rangeEquals compares bytes that may cross segment boundaries. readUtf8Line consumes one text
 * line. select matches the buffered bytes against a SelectOptions trie but does not skip them.
 */
package codec

import bytebuf.BufferSegment
import bytebuf.SegmentBuffer
import bytebuf.SelectOptions

object BufferOps {
    /**
     * Compares target[1] through target[length - 1] with the bytes starting at segmentPos, moving
     * to seg.next whenever pos reaches limit. target[0] is never read, so the caller must already
     * have matched it. A length of 0 or 1 returns true without reading anything.
     */
    @JvmStatic
    fun rangeEquals(segment: BufferSegment, segmentPos: Int, target: ByteArray, length: Int): Boolean {
        var pos = segmentPos
        var seg = segment
        var limit = segment.limit
        var bytes = segment.data
        for (i in 1..<length) {
            if (pos == limit) {
                seg = seg.next!!
                pos = seg.pos
                limit = seg.limit
                bytes = seg.data
            }
            if (bytes[pos] != target[i]) return false
            pos++
        }
        return true
    }

    /**
     * Lowercase hex digits as bytes, indexed by nibble value, so HEX_BYTES[10] is 'a'.
     */
    @JvmField
    val HEX_BYTES = "0123456789abcdef".toByteArray()

    /**
     * newline is the index of the line's '\n'. For "ab\r\n" it is 3 and byte 2 is '\r', so "ab" is
     * read and 2 bytes are skipped. The newline > 0 test keeps getByte off index -1 on an empty
     * line.
     */
    @JvmStatic
    fun SegmentBuffer.readUtf8Line(newline: Long): String = when {
        newline > 0 && getByte(newline - 1) == '\r'.code.toByte() -> {
            val result = readString(newline - 1, Charsets.UTF_8)
            skip(2)
            result
        }
        else -> {
            val result = readString(newline, Charsets.UTF_8)
            skip(1)
            result
        }
    }

    // Walks the options trie over the buffered bytes; -1 means no match, -2 means the buffer ran out first.
    @JvmStatic
    fun SegmentBuffer.select(options: SelectOptions, selectTruncated: Boolean): Int {
        // An empty buffer is treated like running out of data before the first node.
        val head = this.head ?: return if (selectTruncated) -2 else -1

        var seg: BufferSegment? = head
        var pos = head.pos
        var limit = head.limit
        val trie = options.trie
        var bytes = head.data
        var i = 0
        // Holds the option that the most recently passed node completes on its own, and is
        // returned on any mismatch.
        var last_match = -1

        navigate@ while (true) {
            // Every node starts with two ints: its scan or select count, then the option it
            // matches by itself, or -1.
            val scanOrSelect = trie[i++]
            val possible_match = trie[i++]
            if (possible_match != -1) {
                last_match = possible_match
            }
            if (seg == null) break

            var next_pos: Int
            var new_i: Int
            // A negative value marks a literal run of -scanOrSelect bytes. After the run comes one pointer.
            if (scanOrSelect < 0) {
                val end_of_trie = i + -1 * scanOrSelect
                while (true) {
                    next_pos = pos + 1
                    val b = bytes[pos].toInt() and 0xff
                    if (b != trie[i++]) return last_match
                    val is_eof = i == end_of_trie
                    if (next_pos == limit) {
                        val nextSeg = seg!!.next!!
                        seg = nextSeg
                        next_pos = nextSeg.pos
                        limit = nextSeg.limit
                        bytes = nextSeg.data
                        // Wrapping back to head means the buffer is exhausted. Mid-run, the walk
                        // stops with -2 or last_match. At the end of a run, the pointer is still
                        // read and the next node's own match is recorded before stopping.
                        if (nextSeg === head) {
                            if (!is_eof) break@navigate
                            seg = null
                        }
                    }
                    if (is_eof) {
                        new_i = trie[i]
                        break
                    }
                    pos = next_pos
                }
            } else {
                next_pos = pos + 1
                val b = bytes[pos].toInt() and 0xff
                // A positive value marks scanOrSelect sorted candidate bytes followed by scanOrSelect pointers, one
                // per byte.
                val sure_middle = i + scanOrSelect
                while (true) {
                    if (i == sure_middle) return last_match
                    if (b == trie[i]) {
                        new_i = trie[i + scanOrSelect]
                        if (next_pos == limit) {
                            val nextSeg = seg!!.next!!
                            seg = nextSeg
                            next_pos = nextSeg.pos
                            limit = nextSeg.limit
                            bytes = nextSeg.data
                            if (nextSeg === head) seg = null
                        }
                        break
                    }
                    i++
                }
            }
            // A non-negative pointer is an option index; a negative one is the negated offset of
            // the next node.
            if (new_i >= 0) return new_i
            i = -new_i
            pos = next_pos
        }
        return if (selectTruncated) -2 else last_match
    }
}
