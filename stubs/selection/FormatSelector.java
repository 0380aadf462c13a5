// Stand-in for ExoPlayer's DefaultTrackSelector track infos (private in ExoPlayer).
package selection;

import media.CodecFormat;
import media.events.FormatGroup;

public class FormatSelector {
    /** Stand-in for DefaultTrackSelector.Parameters: the viewport fields. */
    public static class Settings {
        public int viewportWidth = Integer.MAX_VALUE;
        public int viewportHeight = Integer.MAX_VALUE;
        public boolean viewportOrientationMayChange = true;
    }

    /** Stand-in for DefaultTrackSelector.TrackInfo. */
    public abstract static class Candidate {
        public final int rendererIndex;
        public final FormatGroup group;
        public final int trackIndex;
        public final CodecFormat format;

        Candidate(int rendererIndex, FormatGroup group, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.format = group.formats[trackIndex];
        }
    }

    /** Stand-in for DefaultTrackSelector.VideoTrackInfo. */
    public static final class VideoCandidate extends Candidate {
        public final Settings settings;
        public final int support;
        public final int mixedSupport;
        /**
         * Stored as given, unlike ExoPlayer's VideoTrackInfo, which derives it from the format and
         * the parameters' maximum size, frame rate and bitrate.
         */
        public final boolean isWithinMaxConstraints;

        public VideoCandidate(int rendererIndex, FormatGroup group, int trackIndex, Settings settings, int support, int mixedSupport, boolean isWithinMaxConstraints) {
            super(rendererIndex, group, trackIndex);
            this.settings = settings;
            this.support = support;
            this.mixedSupport = mixedSupport;
            this.isWithinMaxConstraints = isWithinMaxConstraints;
        }
    }

    /** Stand-in for DefaultTrackSelector.TextTrackInfo. */
    public static final class TextCandidate extends Candidate {
        public final Settings settings;
        public final int support;
        public final String selectedAudioLanguage;

        public TextCandidate(int rendererIndex, FormatGroup group, int trackIndex, Settings settings, int support, String selectedAudioLanguage) {
            super(rendererIndex, group, trackIndex);
            this.settings = settings;
            this.support = support;
            this.selectedAudioLanguage = selectedAudioLanguage;
        }
    }
}
