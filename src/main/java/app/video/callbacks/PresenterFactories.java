/*
 * Immutable bundle of a PlayerComponents host and the factories for companion presenters, icon
 * presenters and the VAST player state machine. Each constructor argument goes through
 * Objects.requireNonNull before it is stored in a public final field, so the four references are
 * fixed at construction. The bundle only holds them; nothing here creates a presenter.
 */
package app.video.callbacks;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerStateMachineFactory;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

public class PresenterFactories {
    @NonNull
    public final PlayerComponents host;
    @NonNull
    public final CompanionPresenterFactory companionFactory;
    @NonNull
    public final IconPresenterFactory iconFactory;
    @NonNull
    public final VastVideoPlayerStateMachineFactory stateMachineFactory;

    public PresenterFactories(@NonNull PlayerComponents host, @NonNull CompanionPresenterFactory companionFactory, @NonNull IconPresenterFactory iconPresenterFactory, @NonNull VastVideoPlayerStateMachineFactory vastVideoPlayerStateMachineFactory) {
        this.host = Objects.requireNonNull(host);
        this.companionFactory = Objects.requireNonNull(companionFactory);
        this.iconFactory = Objects.requireNonNull(iconPresenterFactory);
        this.stateMachineFactory = Objects.requireNonNull(vastVideoPlayerStateMachineFactory);
    }
}
