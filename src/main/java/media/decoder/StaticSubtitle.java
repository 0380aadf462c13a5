/*
 * Holds one fixed cue list shown from time 0 onward. It reports a single event at 0 and returns no
 * cues before that time.
 */
package media.decoder;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

public final class StaticSubtitle implements Subtitle {
    public final List cues;

    /**
     * @param cues The cues in the subtitle.
     */
    public StaticSubtitle(List<Cue> cues) {
        // Keeps the caller's list itself, so later changes to that list show in getCues.
        this.cues = cues;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}
