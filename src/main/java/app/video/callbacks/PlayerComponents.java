/*
 * Holds a video player preparer and a repeatable-action factory together, checking both with
 * Objects.requireNonNull before storing them in final fields.
 */
package app.video.callbacks;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.RepeatableActionFactory;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerPreparer;

public class PlayerComponents {
    public final VideoPlayerPreparer preparer;
    public final RepeatableActionFactory actionFactory;

    public PlayerComponents(@NonNull VideoPlayerPreparer preparer, @NonNull RepeatableActionFactory actionFactory, boolean flag) {
        this.preparer = Objects.requireNonNull(preparer);
        this.actionFactory = Objects.requireNonNull(actionFactory);
    }
}
