/*
 * Delivers one load event to a MediaEventListener, passing the dispatcher's window index and
 * period id along with the load info and media data. MediaEventDispatcher creates one per listener
 * and posts it to that listener's handler.
 */
package media.events;

import media.LoadEventInfo2;
import media.MediaLoadData2;
import media.MediaPeriodId;

public final class EventRunnable implements Runnable {
    /**
     * eventType 0 calls onLoadCompleted, 1 calls onLoadStarted, and any other value calls
     * onLoadCanceled; the dispatcher uses 2 for cancel.
     */
    public final int eventType;
    public final MediaEventDispatcher dispatcher;
    public final MediaEventListener listener;
    public final LoadEventInfo2 loadInfo;
    public final MediaLoadData2 mediaData;

    public EventRunnable(MediaEventDispatcher dispatcher, MediaEventListener listener, LoadEventInfo2 loadInfo, MediaLoadData2 mediaData, int eventType) {
        this.eventType = eventType;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0: {
                MediaEventDispatcher mediaEventDispatcher = this.dispatcher;
                // The window index and period id are final fields of the dispatcher, so reading
                // them at run time gives the values from when the event was posted.
                int windowIndex = mediaEventDispatcher.windowIndex;
                this.listener.onLoadCompleted(windowIndex, mediaEventDispatcher.mediaPeriodId, this.loadInfo, this.mediaData);
                return;
            }
            case 1: {
                MediaEventDispatcher mediaEventDispatcher = this.dispatcher;
                int windowIndex = mediaEventDispatcher.windowIndex;
                this.listener.onLoadStarted(windowIndex, mediaEventDispatcher.mediaPeriodId, this.loadInfo, this.mediaData);
                return;
            }
            default: {
                MediaEventDispatcher mediaEventDispatcher = this.dispatcher;
                int windowIndex = mediaEventDispatcher.windowIndex;
                this.listener.onLoadCanceled(windowIndex, mediaEventDispatcher.mediaPeriodId, this.loadInfo, this.mediaData);
                return;
            }
        }
    }
}
