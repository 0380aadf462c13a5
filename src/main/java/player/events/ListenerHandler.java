/*
 * Pairs a listener with the Handler its callbacks are posted on; postVideoSize queues a task on
 * that handler.
 */
package player.events;

import android.os.Handler;

import androidx.annotation.Nullable;

public final class ListenerHandler {
	public final Handler handler;

	public final Listener listener;

	public ListenerHandler(@Nullable Handler handler, @Nullable Listener listener) {
		Handler handler2;
		// A handler is required only when a listener is given; otherwise it is dropped, so later
		// posts do nothing.
		if (listener != null) {
			handler.getClass();
			handler2 = handler;
		} else {
			handler2 = null;
		}
		this.handler = handler2;
		this.listener = listener;
	}

	public final void postVideoSize(VideoSize2 videoSize2) {
		Handler handler = this.handler;
		if (handler != null) {
			handler.post(new com.smaato.sdk.nativead.view.b_2(5, this, videoSize2));
		}
	}
}
