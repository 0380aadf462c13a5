// Stand-in for ExoPlayer 2.19.1's package-private splice command factories (the obfuscated `Xxx.a(...)`
// the lifted SpliceInfoDecoder calls): public bridges to each command's real parseFromSection.
package com.google.android.exoplayer2.metadata.scte35;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class SpliceSectionParsers {

    private SpliceSectionParsers() {}

    public static PrivateCommand privateCommand(ParsableByteArray sectionData, int commandLength, long ptsAdjustment) {
        return PrivateCommand.parseFromSection(sectionData, commandLength, ptsAdjustment);
    }

    public static SpliceScheduleCommand spliceScheduleCommand(ParsableByteArray sectionData) {
        return SpliceScheduleCommand.parseFromSection(sectionData);
    }

    public static SpliceInsertCommand spliceInsertCommand(ParsableByteArray sectionData, long ptsAdjustment, TimestampAdjuster timestampAdjuster) {
        return SpliceInsertCommand.parseFromSection(sectionData, ptsAdjustment, timestampAdjuster);
    }

    public static TimeSignalCommand timeSignalCommand(ParsableByteArray sectionData, long ptsAdjustment, TimestampAdjuster timestampAdjuster) {
        return TimeSignalCommand.parseFromSection(sectionData, ptsAdjustment, timestampAdjuster);
    }
}
