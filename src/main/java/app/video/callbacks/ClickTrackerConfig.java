/*
 * Immutable holder for a link handler, the creators of VAST event and beacon trackers, and an
 * enabled flag. The constructor passes each of the three collaborators through
 * Objects.requireNonNull and stores the flag as given. All four fields are public and final, so
 * nothing reassigns them after construction.
 */
package app.video.callbacks;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

public class ClickTrackerConfig {
    @NonNull
    public final LinkHandler linkHandler;
    @NonNull
    public final VastEventTrackerCreator eventTrackerCreator;
    @NonNull
    public final VastBeaconTrackerCreator beaconTrackerCreator;
    public final boolean enabled;

    public ClickTrackerConfig(@NonNull LinkHandler linkHandler, @NonNull VastEventTrackerCreator eventTrackerCreator, @NonNull VastBeaconTrackerCreator beaconTrackerCreator, boolean enabled) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.eventTrackerCreator = Objects.requireNonNull(eventTrackerCreator);
        this.beaconTrackerCreator = Objects.requireNonNull(beaconTrackerCreator);
        this.enabled = enabled;
    }
}
