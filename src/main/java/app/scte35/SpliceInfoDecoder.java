/*
 * Decodes one SCTE-35 splice_info_section per buffer into ExoPlayer Metadata holding zero or one
 * splice command. decode first makes sure timestampAdjuster matches the buffer's subsample offset.
 * It then reads the fixed header with bitReader to get pts_adjustment, the command length and the
 * command type. Next it moves sectionData past the same 14 header bytes, and SpliceSectionParsers
 * builds the command from that point. Both readers are reset and reused on every call.
 */
package app.scte35;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceSectionParsers;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.nio.ByteBuffer;

public final class SpliceInfoDecoder extends SimpleMetadataDecoder {
    // Fields
    public TimestampAdjuster timestampAdjuster;
    public final ParsableByteArray sectionData = new ParsableByteArray();
    public final ParsableBitArray bitReader = new ParsableBitArray();

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        TimestampAdjuster adjuster = this.timestampAdjuster;
        boolean adjusterValid = false;
        if (adjuster != null) {
            long lastAdjusted;
            synchronized (adjuster) {
                lastAdjusted = adjuster.getTimestampOffsetUs();
            }
            // The current adjuster is kept only when its offset equals the buffer's
            // subsampleOffsetUs; a null adjuster always leads to a new one.
            adjusterValid = inputBuffer.subsampleOffsetUs == lastAdjusted;
        }
        if (!adjusterValid) {
            // Example: with timeUs 5,000,000 and subsampleOffsetUs 1,000,000, the adjuster starts
            // at 5,000,000 and its first adjustment uses 4,000,000. That gives an offset of
            // 1,000,000, so the next buffer with the same offset reuses it.
            TimestampAdjuster newAdjuster = new TimestampAdjuster(inputBuffer.timeUs);
            this.timestampAdjuster = newAdjuster;
            newAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
        }
        byte[] data = byteBuffer.array();
        int limit = byteBuffer.limit();
        ParsableByteArray section = this.sectionData;
        section.reset(data, limit);
        ParsableBitArray bits = this.bitReader;
        bits.reset(data, limit);
        // These 39 bits cover table_id (8), the section flags and length (1+1+2+12),
        // protocol_version (8), encrypted_packet (1) and encryption_algorithm (6).
        bits.skipBits(39);
        // pts_adjustment is 33 bits: the single top bit is shifted above the low 32. For example,
        // a top bit of 1 with low bits of 0 gives 4,294,967,296.
        long ptsAdjustment = ((long) bits.readBits(1) << 32) | bits.readBitsToLong(32);
        // Skips cw_index (8 bits) and tier (12 bits) to reach splice_command_length.
        bits.skipBits(20);
        int commandLength = bits.readBits(12);
        int commandType = bits.readBits(8);
        // The header totals 39+33+20+12+8 = 112 bits, exactly 14 bytes, so the byte reader lands
        // on the first byte of the command.
        section.skipBytes(14);
        SpliceCommand command;
        // Types 0, 4, 5, 6 and 255 select the null, schedule, insert, time-signal and private
        // parsers. Any other type leaves command null, which yields an empty Metadata.
        if (commandType == 0) {
            command = new SpliceNullCommand();
        } else if (commandType == 255) {
            command = SpliceSectionParsers.privateCommand(section, commandLength, ptsAdjustment);
        } else if (commandType == 4) {
            command = SpliceSectionParsers.spliceScheduleCommand(section);
        } else if (commandType == 5) {
            command = SpliceSectionParsers.spliceInsertCommand(section, ptsAdjustment, this.timestampAdjuster);
        } else if (commandType != 6) {
            command = null;
        } else {
            command = SpliceSectionParsers.timeSignalCommand(section, ptsAdjustment, this.timestampAdjuster);
        }
        if (command == null) {
            return new Metadata();
        }
        return new Metadata(new Metadata.Entry[]{command});
    }
}
