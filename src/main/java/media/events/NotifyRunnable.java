/*
 * Delivers a load error through one of four paths, chosen by eventType, which decides how source
 * and target are cast and which method receives the error. The fields are typed Object, so a code
 * paired with the wrong objects fails only when run, with ClassCastException. Code 0 comes from
 * MediaEventDispatcher.notifyLoadError.
 */
package media.events;

import android.util.Pair;

import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

import analytics.EventHandler;
import analytics.PlaybackAnalytics;

import media.LoadEventInfo2;
import media.MediaLoadData2;
import media.MediaPeriodId;

import player.MediaSourceHolder;

public final class NotifyRunnable implements Runnable {
    public final Object source;
    public final Object target;
    public final Object loadInfo;
    public final Object mediaData;
    public final IOException error;
    public final boolean wasCanceled;
    /**
     * With 0, source is a MediaEventDispatcher and target a MediaEventListener. With 1, source is
     * a ForwardingEventListener and target a Pair. With 2, source is an EventDispatcher and target
     * a MediaSourceEventListener. Any other code expects an EventHolder source and a Pair target.
     */
    public final int eventType;

    public NotifyRunnable(Object source, Object target, Object loadInfo, Object mediaData, IOException error, boolean wasCanceled, int eventType) {
        this.eventType = eventType;
        this.source = source;
        this.target = target;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0:
                // The listener receives the dispatcher's window index and period id followed by
                // the carried fields.
                MediaEventDispatcher mediaEventDispatcher = (MediaEventDispatcher) this.source;
                int windowIndex = mediaEventDispatcher.windowIndex;
                ((MediaEventListener) this.target).onLoadError(windowIndex, mediaEventDispatcher.mediaPeriodId, (LoadEventInfo2) this.loadInfo, (MediaLoadData2) this.mediaData, this.error, this.wasCanceled);
                return;
            case 1:
                // Here the target is a Pair, passed unchanged to MediaSourceList.ForwardingEventListener.k.
                Pair pair = (Pair) this.target;
                MediaSourceList.ForwardingEventListener.k((MediaSourceList.ForwardingEventListener) this.source, pair, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaData, this.error, this.wasCanceled);
                return;
            case 2:
                // Every field is passed unchanged to the static EventDispatcher.a.
                MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) this.source, (MediaSourceEventListener) this.target, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaData, this.error, this.wasCanceled);
                return;
            default:
                MediaSourceHolder.EventHolder eventHolder = (MediaSourceHolder.EventHolder) this.source;
                // The outer handler must be a PlaybackAnalytics, since it is cast to one below.
                EventHandler eventHandler = eventHolder.outer.eventHandler;
                Pair periodPair = (Pair) this.target;
                // The pair's first value is unboxed to int, so a null first value throws
                // NullPointerException; the second value must be a MediaPeriodId.
                int intValue = (Integer) periodPair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) periodPair.second;
                ((PlaybackAnalytics) eventHandler).onLoadError(intValue, mediaPeriodId, (LoadEventInfo2) this.loadInfo, (MediaLoadData2) this.mediaData, this.error, this.wasCanceled);
                return;
        }
    }
}
