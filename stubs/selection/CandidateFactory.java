// Stand-in for ExoPlayer's DefaultTrackSelector.TrackInfo.Factory (private in ExoPlayer).
package selection;

import collect.FrozenList;
import media.events.FormatGroup;

public interface CandidateFactory {
    FrozenList createCandidates(FormatGroup group, int[] supports, int groupIndex);
}
