// Stand-in for BidMachine's bundled media3 CueGroup (not served): the cues shown at one time.
package io.bidmachine.media3.common.text;

import java.util.Collections;
import java.util.List;

public final class CueGroup {
    public final List<Object> cues;
    public final long presentationTimeUs;

    public CueGroup(List<Object> cues, long presentationTimeUs) {
        // A null list becomes an empty one here, while media3 copies the cues into an immutable
        // list, which rejects null.
        this.cues = cues != null ? cues : Collections.emptyList();
        this.presentationTimeUs = presentationTimeUs;
    }
}
