/*
 * Opens an ad's click-through link through a LinkHandler and lets only one click proceed at a
 * time. handleClick first resolves the URL, falling back to the VAST click-through beacon when the
 * caller passes none. If no click is marked in progress, it raises the in-progress flag and hands
 * the URL and wrapped success and failure callbacks to the link handler's background handling.
 * StartClickConsumer always calls it with a null URL, so that path always uses the fallback.
 */
package app.video.callbacks;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.velmetro.CallbackTask;
import app.adtasks.DiscardRunnable;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.concurrent.atomic.AtomicReference;

public class ClickHandler {
    /**
     * Holds a Boolean that starts false; handleClick sets it to true before each link request, and
     * while it reads true later clicks skip the link handler.
     */
    public final AtomicReference clickInProgress = new AtomicReference<>(Boolean.valueOf(false));
    @NonNull
    public final LinkHandler linkHandler;
    @NonNull
    public final Logger logger;
    @Nullable
    public final VideoClicks videoClicks;

    public ClickHandler(@NonNull Logger logger, @NonNull LinkHandler linkHandler, @Nullable VideoClicks videoClicks) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.logger = Objects.requireNonNull(logger);
        this.videoClicks = videoClicks;
    }

    public final void handleClick(String url, Runnable onSuccess, Runnable onFailure) {
        VastBeacon beacon;
        // A null or empty url both take the fallback; with no VideoClicks or no clickThrough
        // beacon the url stays null and is still passed to the link handler.
        if (TextUtils.isEmpty(url)) {
            // Fall back to the click-through URL of the VAST video clicks
            VideoClicks clicks = this.videoClicks;
            if (clicks == null) {
                beacon = null;
            } else {
                beacon = clicks.clickThrough;
            }
            if (beacon != null) {
                url = beacon.uri;
            } else {
                url = null;
            }
        }
        AtomicReference inProgress = this.clickInProgress;
        if (!((Boolean) inProgress.get()).booleanValue()) {
            inProgress.set(Boolean.valueOf(true));
            // Success is wrapped in CallbackTask kind 21 and failure in DiscardRunnable kind 19;
            // both get this handler, and the failure wrapper also gets the resolved url.
            this.linkHandler.handleUrlOnBackGround(url, new CallbackTask(21, this, onSuccess), new DiscardRunnable(this, onFailure, url, 19));
            return;
        }
        // A click while another is pending opens nothing. onFailure, if non-null, goes to
        // ActionDispatcher kind 8, which runs it.
        Objects.onNotNull(onFailure, new ActionDispatcher(8));
    }
}
