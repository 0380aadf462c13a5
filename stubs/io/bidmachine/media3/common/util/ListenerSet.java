// Stand-in for BidMachine's bundled media3 ListenerSet (not served): the listener set's event callbacks.
package io.bidmachine.media3.common.util;

import io.bidmachine.media3.common.FlagSet;

public final class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet flags);
    }
}
