/*
 * Runnable holding a target, an argument and a long, whose run() performs one of three actions
 * chosen by kind. Kind 0 reports an event through the player's EventListenerImpl and, when the
 * argument is the player's current output, also sends event 26 to the player's listeners. Kind 1
 * passes target, argument and time to a static method of
 * VideoRendererEventListener.EventDispatcher. Any other kind passes the future, timeout and unit
 * to a static helper.
 */
package player.events;

import analytics.EventListenerImpl;
import analytics.Snapshot;

import com.fyber.fairbid.common.concurrency.SettableFuture;

import util.HandlerUtils;

import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import java.util.concurrent.TimeUnit;

import playback.PlayerImpl;

public final class DispatchTask implements Runnable {
	// Selects what run() dispatches.
	public final int kind;

	public final Object target;

	public final long time;
	public final Object argument;

	/**
	 * Builds a kind-2 task; run() sends every kind other than 0 and 1 down the same default
	 * branch.
	 */
	public DispatchTask(SettableFuture settableFuture, long timeout, TimeUnit timeUnit) {
		this.kind = 2;
		this.target = settableFuture;
		this.time = timeout;
		this.argument = timeUnit;
	}

	/**
	 * The types of target and argument must match what the chosen kind's branch casts them to.
	 */
	public DispatchTask(Object target, Object argument, long time, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
		this.time = time;
	}

	@Override
	public final void run() {
		long j = this.time;
		Object arg = this.argument;
		Object obj = this.target;
		switch (this.kind) {
			case 0:
				// The cast fails with ClassCastException if a kind-0 task was built with a
				// different target type.
				ListenerHandler listenerHandler = (ListenerHandler) obj;
				listenerHandler.getClass();
				int level = HandlerUtils.level;
				PlayerImpl player = ((PlayerImpl.ComponentHolder) listenerHandler.listener).player;
				EventListenerImpl eventListenerImpl = (EventListenerImpl) player.eventListener;
				Snapshot snapshot = eventListenerImpl.currentSnapshot();
				eventListenerImpl.dispatch(snapshot, 26, new com.amazon.aps.shared.util.b_2(snapshot, arg, j));
				// Identity comparison, so the extra notification fires only when the argument is
				// the exact object the player currently outputs to.
				if (player.output == arg) {
					io.bidmachine.media3.exoplayer.trackselection.c_2 event = new io.bidmachine.media3.exoplayer.trackselection.c_2(15);
					player.listeners.send(26, event);
				}
				break;
			case 1:
				VideoRendererEventListener.EventDispatcher.g((VideoRendererEventListener.EventDispatcher) obj, arg, j);
				break;
			default:
				SettableFuture settableFuture = (SettableFuture) obj;
				long timeout = this.time;
				TimeUnit timeUnit = (TimeUnit) arg;
				com.fyber.fairbid.common.concurrency.a_2.a(settableFuture, timeout, timeUnit);
				break;
		}
	}
}
