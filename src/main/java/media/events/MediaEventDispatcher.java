/*
 * Fans load events out to listeners, each paired with a Handler. Every notify method wraps its
 * arguments, plus a type code, in EventRunnable, NotifyRunnable or DiscardRunnable, and hands each
 * one to HandlerUtils.post with that holder's handler. withMediaPeriod returns a copy bound to a
 * window and period that shares the same listener list.
 */
package media.events;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import app.adtasks.DiscardRunnable;
import media.LoadEventInfo2;
import media.MediaLoadData2;
import media.MediaPeriodId;
import util.HandlerUtils;

public class MediaEventDispatcher {

    @Nullable
    public final MediaPeriodId mediaPeriodId;
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so changes made to the list during a notify
     * loop do not disturb it. Every withMediaPeriod copy shares this one list.
     */
    public final CopyOnWriteArrayList<ListenerHolder> listenerList;
    public final int windowIndex;

    public MediaEventDispatcher() {
        // The default dispatcher has an empty list, window 0 and a null period id.
        this(new CopyOnWriteArrayList<>(), 0, null);
    }

    private MediaEventDispatcher(
            CopyOnWriteArrayList<ListenerHolder> listenerList,
            int windowIndex,
            @Nullable MediaPeriodId mediaPeriodId) {
        this.listenerList = listenerList;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public final void notifyUpstreamDiscarded(MediaLoadData2 mediaLoadData) {
        for (ListenerHolder h : listenerList) {
            MediaEventListener l = h.listener;
            // A discard carries no LoadEventInfo2, only the media data and the code 9 read by
            // DiscardRunnable.
            DiscardRunnable r = new DiscardRunnable(this, l, mediaLoadData, 9);
            HandlerUtils.post(h.handler, r);
        }
    }

    public final void notifyLoadStarted(LoadEventInfo2 loadEventInfo, MediaLoadData2 mediaLoadData) {
        for (ListenerHolder h : listenerList) {
            MediaEventListener l = h.listener;
            EventRunnable r = new EventRunnable(this, l, loadEventInfo, mediaLoadData, 1);
            HandlerUtils.post(h.handler, r);
        }
    }

    public final void notifyLoadCompleted(LoadEventInfo2 loadEventInfo, MediaLoadData2 mediaLoadData) {
        for (ListenerHolder h : listenerList) {
            MediaEventListener l = h.listener;
            EventRunnable r = new EventRunnable(this, l, loadEventInfo, mediaLoadData, 0);
            HandlerUtils.post(h.handler, r);
        }
    }

    public final void notifyLoadError(
            LoadEventInfo2 loadEventInfo,
            MediaLoadData2 mediaLoadData,
            IOException error,
            boolean wasCanceled) {
        for (ListenerHolder h : listenerList) {
            MediaEventListener l = h.listener;
            // Code 0 selects NotifyRunnable's branch that casts the source to this class and calls
            // onLoadError with the error and wasCanceled.
            NotifyRunnable r = new NotifyRunnable(this, l, loadEventInfo, mediaLoadData, error, wasCanceled, 0);
            HandlerUtils.post(h.handler, r);
        }
    }

    public final void notifyLoadCanceled(LoadEventInfo2 loadEventInfo, MediaLoadData2 mediaLoadData) {
        for (ListenerHolder h : listenerList) {
            MediaEventListener l = h.listener;
            // Code 2 falls into EventRunnable's default branch, which calls onLoadCanceled.
            EventRunnable r = new EventRunnable(this, l, loadEventInfo, mediaLoadData, 2);
            HandlerUtils.post(h.handler, r);
        }
    }

    /**
     * Example: withMediaPeriod(3, id) returns a dispatcher whose events report window 3 and id to
     * the same listeners, while this dispatcher keeps its own values.
     */
    public final MediaEventDispatcher withMediaPeriod(
            int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
        return new MediaEventDispatcher(listenerList, windowIndex, mediaPeriodId);
    }

    /**
     * ListenerHolder binds a listener to the handler whose thread its events are posted to.
     */
    public static final class ListenerHolder {
        public final Handler handler;
        public final MediaEventListener listener;

        public ListenerHolder(Handler handler, MediaEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
