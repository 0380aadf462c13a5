// Stand-in for Okio's SegmentedByteString (internal in Okio): segments plus their cumulative end offsets.
package bytebuf

class SegmentedBytes(@JvmField val segments: Array<ByteArray>, @JvmField val directory: IntArray)
