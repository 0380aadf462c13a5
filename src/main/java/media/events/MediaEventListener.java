/*
 * Declares callbacks for load events on a media period, each receiving the window index and period
 * id of the dispatcher that sent it. The period id can be null because the dispatcher's field is
 * nullable. The calls arrive through EventRunnable, NotifyRunnable or DiscardRunnable.
 */
package media.events;

import java.io.IOException;

import media.LoadEventInfo2;
import media.MediaLoadData2;
import media.MediaPeriodId;

public interface MediaEventListener {
    void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData2 mediaLoadData);

    void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo2 loadEventInfo, MediaLoadData2 mediaLoadData);

    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo2 loadEventInfo, MediaLoadData2 mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo2 loadEventInfo, MediaLoadData2 mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo2 loadEventInfo, MediaLoadData2 mediaLoadData);
}
