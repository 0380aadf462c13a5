/*
 * Packs a deferred action as a Runnable. The constructor captures three untyped arguments and a
 * kind, and run casts each argument to the type that kind needs, so callers must pass them in the
 * expected order and types or run throws ClassCastException. Nothing runs at construction; all
 * work waits until run is called.
 */
package app.adtasks;

import app.video.callbacks.ActionDispatcher;
import app.video.callbacks.ClickHandler;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;

/**
 * Runs one deferred call on three captured values, chosen by kind. Kind 19 is the failure path of
 * {@link ClickHandler#handleClick}: the URL in {@code third} could not be opened.
 */
public final class DiscardRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DiscardRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19: {
                ClickHandler clickHandler = (ClickHandler) first;
                // The flag is cleared first so the next click is let through, then the caller's
                // failure callback (if any) runs.
                clickHandler.clickInProgress.set(Boolean.FALSE);
                clickHandler.logger.error(LogDomain.VAST, "Unable to open click url: %s", third);
                // The caller's failure Runnable may be null, so it goes through onNotNull with
                // ActionDispatcher kind 8 rather than being run directly.
                Objects.onNotNull((Runnable) second, new ActionDispatcher(8));
                return;
            }
            case 9: {
                // MediaEventDispatcher.notifyUpstreamDiscarded: first is the dispatcher, second its
                // listener, third the media load data.
                media.events.MediaEventDispatcher dispatcher = (media.events.MediaEventDispatcher) first;
                ((media.events.MediaEventListener) second).onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.mediaPeriodId, (media.MediaLoadData2) third);
                return;
            }
            default:
                // Any kind other than 19 or 9 throws, so a mistyped kind fails at once instead of
                // silently doing nothing.
                throw new IllegalStateException("Unknown DiscardRunnable kind: " + kind);
        }
    }
}
