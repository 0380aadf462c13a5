/*
 * Decodes one application information table section from a metadata buffer into a Metadata list.
 * The first byte selects the table. After that, a ParsableBitArray walks the fields from the start
 * of the backing array: header, common descriptors, then one loop pass per application. Inside
 * each application, descriptors with tag 2 (first 16 bits equal to 3) and tag 0x15 supply two
 * strings. An entry is added only when both strings are found.
 */
package app.metadata;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.util.ParsableBitArray;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTableDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Decodes DVB application info data. */
public final class DvbAppInfoParser extends SimpleMetadataDecoder {

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // Only application information tables are decoded.
        if (buffer.get() != AppInfoTableDecoder.APPLICATION_INFORMATION_TABLE_ID) {
            // Any other table id means the section is ignored, and null is returned.
            return null;
        }
        ArrayList entries = new ArrayList<>();
        // The bit array starts at byte 0 of the backing array, so the table id byte read above is
        // counted again by the skip that follows.
        ParsableBitArray data = new ParsableBitArray(buffer.array(), buffer.limit());

        int sectionLength;
        int commonDescriptorLoopLength;
        // These 12 bits take in the 8-bit table id and 4 more bits, which leaves the reader at the
        // 12-bit section length.
        data.skipBits(12);
        sectionLength = data.readBits(12);

        // The section end excludes the final 4 bytes. For example, the reader is at byte 3 after
        // the length field, so a section length of 100 gives an end of 3 + 100 - 4 = 99.
        int nextSectionEnd = data.getBytePosition() + sectionLength - 4;
        data.skipBits(44);
        commonDescriptorLoopLength = data.readBits(12);
        // Skip the common descriptors.
        data.skipBytes(commonDescriptorLoopLength);

        // This 16-bit field is not used; the application loop is bounded by nextSectionEnd
        // instead.
        data.skipBits(16);
        while (data.getBytePosition() < nextSectionEnd) {
            // Each application begins with 48 skipped bits, followed by an 8-bit control code, 4
            // skipped bits and a 12-bit descriptor loop length.
            data.skipBits(48);

            int applicationControlCode = data.readBits(8);
            data.skipBits(4);
            int applicationDescriptorsLoopLength = data.readBits(12);
            int applicationDescriptorsEndPosition = data.getBytePosition() + applicationDescriptorsLoopLength;

            String applicationName = null;
            String applicationIconUrl = null;
            while (data.getBytePosition() < applicationDescriptorsEndPosition) {
                int applicationDescriptorTag = data.readBits(8);
                int applicationDescriptorLength = data.readBits(8);
                int applicationDescriptorEnd = data.getBytePosition() + applicationDescriptorLength;
                if (applicationDescriptorTag == 2) {
                    int applicationProfile = data.readBits(16);
                    data.skipBits(8);
                    if (applicationProfile == 3) {
                        // A descriptor may hold several parameter groups. Each later group
                        // overwrites applicationName, so the last one wins.
                        while (data.getBytePosition() < applicationDescriptorEnd) {
                            int appParameterLength = data.readBits(8);

                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] nameBytes = new byte[appParameterLength];
                            data.readBytes(nameBytes, 0, appParameterLength);
                            applicationName = new String(nameBytes, charset);
                            int appExtraParametersLength = data.readBits(8);
                            // Each extra parameter is a length byte followed by that many bytes,
                            // all skipped.
                            for (int i = 0; i < appExtraParametersLength; ++i) {
                                data.skipBytes(data.readBits(8));
                            }
                        }
                    }
                } else if (applicationDescriptorTag == 0x15) {
                    Charset charset = StandardCharsets.US_ASCII;
                    byte[] urlBytes = new byte[applicationDescriptorLength];
                    data.readBytes(urlBytes, 0, applicationDescriptorLength);
                    applicationIconUrl = new String(urlBytes, charset);
                }
                // Jumping to the recorded descriptor end keeps the reader aligned whatever the
                // branch above read: nothing for unknown tags, or fewer or more bytes than the
                // stated length.
                data.setPosition(applicationDescriptorEnd * 8);
            }
            // The same realignment is applied at the end of the application's descriptor loop.
            data.setPosition(applicationDescriptorsEndPosition * 8);

            if (applicationName != null && applicationIconUrl != null) {
                // The two strings are joined into one value with no separator.
                entries.add(new AppInfoTable(applicationControlCode, applicationName + applicationIconUrl));
            }
        }

        // A section with no complete applications gives null rather than an empty Metadata.
        return entries.isEmpty() ? null : new Metadata(entries);
    }
}
