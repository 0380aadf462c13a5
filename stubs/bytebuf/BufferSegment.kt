// Stand-in for Okio's Segment (internal in Okio): a slice of a byte array in a ring of segments.
package bytebuf

class BufferSegment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int) {
    @JvmField var next: BufferSegment? = null
    @JvmField var prev: BufferSegment? = null
}
