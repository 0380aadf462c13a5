/*
 * Feeds hand-built SCTE-35 splice sections and a DVB application information table to their
 * decoders through MetadataInputBuffer. Bits writes fields of arbitrary bit width, most
 * significant bit first, so that headers can be laid out field by field. The section and app
 * helpers compose those fields, and the tests then check the decoded entries, the timestamp
 * adjuster's lifetime and the rejection of a wrong table id.
 */
package app.scte35

import app.metadata.DvbAppInfoParser
import com.google.android.exoplayer2.metadata.*
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.scte35.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*

class Bits {
    private val sb = StringBuilder()
    // Appends the low n bits of v, most significant first; for example, put(5, 3) adds "101".
    fun put(v: Long, n: Int) = apply { for (i in n - 1 downTo 0) sb.append((v shr i) and 1L) }
    fun str(s: String) = add(s.toByteArray())
    fun add(b: ByteArray) = apply { b.forEach { put(it.toLong() and 0xff, 8) } }
    // Packs each group of 8 bits into a byte; a final group shorter than 8 bits is dropped.
    fun bytes() = ByteArray(sb.length / 8) { sb.substring(it * 8, it * 8 + 8).toInt(2).toByte() }
}

@RunWith(RobolectricTestRunner::class)
class MetadataDecodersTest {
    private fun input(data: ByteArray, timeUs: Long = 0, offsetUs: Long = 0) = MetadataInputBuffer().apply {
        // Sizes and fills the buffer, then flips it for reading. timeUs and subsampleOffsetUs feed
        // the decoder's timestamp adjuster.
        ensureSpaceForWrite(data.size); this.data!!.put(data); flip(); this.timeUs = timeUs; subsampleOffsetUs = offsetUs
    }

    /**
     * Table id 0xFC and 31 zero bits come first, then the 33-bit pts adjustment and 20 zero bits.
     * After that come the 12-bit command length, the 8-bit command type and the command body.
     */
    private fun section(type: Int, ptsAdj: Long, body: Bits) = Bits().put(0xFC, 8).put(0, 31).put(ptsAdj, 33).put(0, 20)
        .put(body.bytes().size.toLong(), 12).put(type.toLong(), 8).add(body.bytes()).bytes()

    private fun SpliceInfoDecoder.one(data: ByteArray, timeUs: Long = 0, offsetUs: Long = 0): Metadata.Entry =
        decode(input(data, timeUs, offsetUs))!!.also { assertEquals(1, it.length()) }[0]

    @Test
    fun spliceCommands() {
        val d = SpliceInfoDecoder()
        assertTrue(d.one(section(0, 0, Bits())) is SpliceNullCommand)
        assertTrue((d.one(section(4, 0, Bits().put(0, 8))) as SpliceScheduleCommand).events.isEmpty())
        // event 0x1234: out of network, program splice, immediate; program 7
        val insert = d.one(section(5, 0, Bits().put(0x1234, 32).put(0, 8).put(0xD0, 8).put(7, 16).put(1, 16))) as SpliceInsertCommand
        assertEquals(0x1234L, insert.spliceEventId)
        assertTrue(insert.outOfNetworkIndicator && insert.spliceImmediateFlag)
        assertEquals(7, insert.uniqueProgramId)
        // pts 1 s + adjustment 1 s + adjuster offset (5 s time - 2 s subsample offset) 2 s
        val ts = d.one(section(6, 90000, Bits().put(0xFE, 7).put(90000, 33)), 5_000_000, 2_000_000) as TimeSignalCommand
        // Ticks are 90 kHz, so the 90000 pts plus the 90000 adjustment gives 180000.
        assertEquals(180000L, ts.ptsTime)
        assertEquals(4_000_000L, ts.playbackPositionUs)
        val adjuster = d.timestampAdjuster
        // Same subsample offset, so the adjuster is kept even though timeUs changed.
        d.decode(input(section(0, 0, Bits()), 9_000_000, 2_000_000))
        assertSame(adjuster, d.timestampAdjuster)
        // A different subsample offset makes the decoder build a new adjuster.
        d.decode(input(section(0, 0, Bits()), 9_000_000, 1_000_000))
        assertNotSame(adjuster, d.timestampAdjuster)
        // The adjustment needs the 33rd bit. The first four body bytes, "CUEI", form the
        // identifier read as a big-endian 32-bit value, and the rest are the command bytes.
        val priv = d.one(section(255, (1L shl 32) + 5, Bits().str("CUEIxy"))) as PrivateCommand
        assertEquals((1L shl 32) + 5, priv.ptsAdjustment) // 33 bits
        assertEquals(0x43554549L, priv.identifier)
        assertArrayEquals("xy".toByteArray(), priv.commandBytes)
        // An unknown command type gives metadata with no entries, not null.
        assertEquals(0, d.decode(input(section(7, 0, Bits())))!!.length())
    }

    /**
     * Builds one application entry: 48 zero bits, the 8-bit control code, 4 reserved bits, the
     * 12-bit descriptor-loop length and the descriptors. These are a tag 2 descriptor carrying the
     * base URL, a tag 0x15 descriptor with the path when one is given, and a one-byte tag 0x99
     * descriptor.
     */
    private fun app(code: Int, base: String, path: String?): ByteArray {
        val desc = Bits().put(2, 8).put(5L + base.length, 8).put(3, 16).put(0, 8).put(base.length.toLong(), 8).str(base).put(0, 8)
        if (path != null) desc.put(0x15, 8).put(path.length.toLong(), 8).str(path)
        val db = desc.put(0x99, 8).put(1, 8).put(0, 8).bytes() // an unknown descriptor is stepped over
        return Bits().put(0, 48).put(code.toLong(), 8).put(0, 4).put(db.size.toLong(), 12).add(db).bytes()
    }

    @Test
    fun aitApplications() {
        // The second app has no path and is left out; the others get base plus path as their URL.
        val apps = app(1, "http://a/", "app.html") + app(2, "http://b/", null) + app(3, "http://c/", "x")
        // Table id 0x74 is followed by a 12-bit length. The 13 covers the 72 zero bits (9 bytes)
        // after it plus the 4 trailing bytes, and apps.size covers the application entries.
        val section = Bits().put(0x74, 8).put(0, 4).put(13L + apps.size, 12).put(0, 72).add(apps).put(0, 32).bytes()
        val m = DvbAppInfoParser().decode(input(section))!!
        assertEquals(listOf(1 to "http://a/app.html", 3 to "http://c/x"), (0 until m.length()).map { (m[it] as AppInfoTable).let { a -> a.controlCode to a.url } })
        // With the table id changed, decode returns null.
        section[0] = 0x42
        assertNull(DvbAppInfoParser().decode(input(section)))
    }
}
