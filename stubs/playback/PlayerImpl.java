// Stand-in for BidMachine's bundled media3 ExoPlayerImpl (not served): the parts the player.events tasks read.
package playback;

import io.bidmachine.media3.common.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArrayList;

import player.events.Listener;

public class PlayerImpl {
    /** Read by the tasks only to load the class. */
    public static int initState;

    /** The analytics collector (an analytics.EventListenerImpl). */
    public Object eventListener;
    /** The current video output (surface or view); null when none is set. */
    public Object output;
    public final Listeners listeners = new Listeners();

    /** The player's listener set: sends an event to every player listener. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

        /**
         * Ignores eventFlag and calls each listener at once, unlike media3's ListenerSet, which
         * queues the event and reports collected flags.
         */
        public void send(int eventFlag, ListenerSet.Event event) {
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        }
    }

    /** The player's own renderer listener. */
    public static class ComponentHolder implements Listener {
        public final PlayerImpl player;

        public ComponentHolder(PlayerImpl player) {
            this.player = player;
        }
    }
}
