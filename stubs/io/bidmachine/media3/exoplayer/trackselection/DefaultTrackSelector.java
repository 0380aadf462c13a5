// Stand-in for BidMachine's bundled media3 DefaultTrackSelector (not served): its obfuscated static factories that list the
// track infos of one track group.
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.TrackGroup;

import java.util.ArrayList;
import java.util.List;

public class DefaultTrackSelector {
    public static class Parameters {
    }

    public static class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
        }

        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final int formatSupport;
        public final String language;

        public TrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, int formatSupport, String language) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.formatSupport = formatSupport;
            this.language = language;
        }
    }

    private static List<TrackInfo> list(int rendererIndex, TrackGroup group, int[] formatSupports, String language) {
        List<TrackInfo> infos = new ArrayList<>();
        for (int i = 0; i < group.length; i++) {
            infos.add(new TrackInfo(rendererIndex, group, i, formatSupports != null && i < formatSupports.length ? formatSupports[i] : 0, language));
        }
        return infos;
    }

    /** Text track infos for a selected language. */
    public static List e(Parameters parameters, String selectedAudioLanguage, int rendererIndex, TrackGroup group, int[] formatSupports) {
        // Ignores parameters and passes the selected audio language through as every track's
        // language, so no track is scored or filtered, unlike media3's track selector.
        return list(rendererIndex, group, formatSupports, selectedAudioLanguage);
    }

    /** Video track infos for the renderer's mixed-mime support. */
    public static List f(Parameters parameters, int[] mixedMimeTypeSupport, int rendererIndex, TrackGroup group, int[] formatSupports) {
        // Ignores parameters and mixedMimeTypeSupport and sets no language, whereas media3 uses
        // them to judge each video track.
        return list(rendererIndex, group, formatSupports, null);
    }
}
