// Stand-in for Okio's Buffer with its internal segment ring (Okio's `head` is internal): bytes kept in
// BufferSegments linked in a circle, read from the head.
package bytebuf

import java.nio.charset.Charset

class SegmentBuffer {
    @JvmField var head: BufferSegment? = null
    var size: Long = 0L
        private set

    /** Appends [bytes] as one new segment at the tail of the ring. */
    fun write(bytes: ByteArray): SegmentBuffer {
        if (bytes.isEmpty()) return this
        // Okio fills the tail's spare room first, then pooled segments of at most 8192 bytes.
        val seg = BufferSegment(bytes.copyOf(), 0, bytes.size)
        val h = head
        if (h == null) {
            seg.next = seg
            seg.prev = seg
            head = seg
        } else {
            val tail = h.prev!!
            tail.next = seg
            seg.prev = tail
            seg.next = h
            h.prev = seg
        }
        size += bytes.size
        return this
    }

    fun getByte(pos: Long): Byte {
        if (pos < 0 || pos >= size) throw IndexOutOfBoundsException("pos=$pos size=$size")
        var seg = head!!
        var offset = pos
        while (offset >= seg.limit - seg.pos) {
            offset -= seg.limit - seg.pos
            seg = seg.next!!
        }
        return seg.data[seg.pos + offset.toInt()]
    }

    fun readString(byteCount: Long, charset: Charset): String {
        val out = ByteArray(byteCount.toInt())
        // With byteCount above size this fails in getByte with IndexOutOfBoundsException; Okio's
        // readString throws EOFException.
        for (i in out.indices) out[i] = getByte(i.toLong())
        skip(byteCount)
        return String(out, charset)
    }

    fun skip(byteCount: Long) {
        if (byteCount > size) throw java.io.EOFException()
        var left = byteCount
        while (left > 0) {
            val seg = head!!
            val n = minOf(left, (seg.limit - seg.pos).toLong()).toInt()
            seg.pos += n
            left -= n
            size -= n
            if (seg.pos == seg.limit) {
                head = if (seg.next === seg) null else seg.next
                seg.prev!!.next = seg.next
                seg.next!!.prev = seg.prev
            }
        }
    }
}
