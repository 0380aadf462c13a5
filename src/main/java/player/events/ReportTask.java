/*
 * Runnable that, when run, reports one player event through the player's EventListenerImpl,
 * choosing the event code and event object by kind. Each branch reaches the player through the
 * handler's listener cast to PlayerImpl.ComponentHolder, takes a snapshot and calls dispatch. Kind
 * 0 and the default branch take a snapshot for the tracker's current entry; kinds 1 to 5 use
 * currentSnapshot(). Each constructor fixes the kind; only the Object overload takes it from its
 * int argument, and the other constructors do not keep their extra arguments.
 */
package player.events;

import analytics.EventListenerImpl;
import analytics.IntEvent;
import analytics.Snapshot;

import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;

import util.HandlerUtils;

import media.CodecFormat;

import playback.Event;
import playback.PlayerImpl;

public final class ReportTask implements Runnable {
	// Selects which event run() reports.
	public final int kind;

	public final ListenerHandler listenerHandler;

	public ReportTask(ListenerHandler listenerHandler, int i, long j) {
		this.kind = 0;
		this.listenerHandler = listenerHandler;
	}

	public ReportTask(ListenerHandler listenerHandler, long j, int i) {
		this.kind = 6;
		this.listenerHandler = listenerHandler;
	}

	/**
	 * The int is the kind itself; a value outside 0 to 5 reaches the default branch, the same one
	 * kind 6 uses.
	 */
	public ReportTask(ListenerHandler listenerHandler, Object obj, int i) {
		this.kind = i;
		this.listenerHandler = listenerHandler;
	}

	public ReportTask(ListenerHandler listenerHandler, String str, long j, long j2) {
		this.kind = 3;
		this.listenerHandler = listenerHandler;
	}

	public ReportTask(ListenerHandler listenerHandler, CodecFormat format, DecoderReuseEvaluation callback) {
		this.kind = 5;
		this.listenerHandler = listenerHandler;
	}

	@Override
	public final void run() {
		ListenerHandler listenerHandler = this.listenerHandler;
		int i = this.kind;
		// Fails fast with NullPointerException when the task was built with a null handler.
		listenerHandler.getClass();
		int level = HandlerUtils.level;
		switch (i) {
			case 0:
				// A listener that is not a PlayerImpl.ComponentHolder makes this cast throw
				// ClassCastException; a null one throws NullPointerException on the field read.
				PlayerImpl player = ((PlayerImpl.ComponentHolder) listenerHandler.listener).player;
				EventListenerImpl eventListenerImpl = (EventListenerImpl) player.eventListener;
				Snapshot snapshot = eventListenerImpl.snapshotFor(eventListenerImpl.tracker.current);
				eventListenerImpl.dispatch(snapshot, 1018, new IntEvent(4));
				return;
			case 1:
				PlayerImpl playerImpl = ((PlayerImpl.ComponentHolder) listenerHandler.listener).player;
				EventListenerImpl eventListenerImpl2 = (EventListenerImpl) playerImpl.eventListener;
				eventListenerImpl2.dispatch(eventListenerImpl2.currentSnapshot(), 1019, new IntEvent(13));
				return;
			case 2:
				PlayerImpl playerImpl2 = ((PlayerImpl.ComponentHolder) listenerHandler.listener).player;
				EventListenerImpl eventListenerImpl3 = (EventListenerImpl) playerImpl2.eventListener;
				eventListenerImpl3.dispatch(eventListenerImpl3.currentSnapshot(), 1030, new IntEvent(29));
				return;
			case 3:
				PlayerImpl playerImpl3 = ((PlayerImpl.ComponentHolder) listenerHandler.listener).player;
				EventListenerImpl eventListenerImpl4 = (EventListenerImpl) playerImpl3.eventListener;
				eventListenerImpl4.dispatch(eventListenerImpl4.currentSnapshot(), 1016, new Event(28));
				return;
			case 4:
				listenerHandler.getClass();
				PlayerImpl.ComponentHolder componentHolder = (PlayerImpl.ComponentHolder) listenerHandler.listener;
				int state = PlayerImpl.initState;
				componentHolder.getClass();
				PlayerImpl player2 = componentHolder.player;
				EventListenerImpl eventListenerImpl5 = (EventListenerImpl) player2.eventListener;
				eventListenerImpl5.dispatch(eventListenerImpl5.currentSnapshot(), 1015, new Event(26));
				return;
			case 5:
				Listener listener = listenerHandler.listener;
				listener.getClass();
				int state2 = PlayerImpl.initState;
				PlayerImpl player3 = ((PlayerImpl.ComponentHolder) listener).player;
				EventListenerImpl eventListenerImpl6 = (EventListenerImpl) player3.eventListener;
				eventListenerImpl6.dispatch(eventListenerImpl6.currentSnapshot(), 1017, new Event(25));
				return;
			// Kind 6 and any other kind not matched above report code 1021 with IntEvent(8).
			default:
				EventListenerImpl eventListenerImpl7 = (EventListenerImpl) ((PlayerImpl.ComponentHolder) listenerHandler.listener).player.eventListener;
				Snapshot snapshot2 = eventListenerImpl7.snapshotFor(eventListenerImpl7.tracker.current);
				eventListenerImpl7.dispatch(snapshot2, 1021, new IntEvent(8));
				return;
		}
	}
}
