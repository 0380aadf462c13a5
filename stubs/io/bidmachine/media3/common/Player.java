// Stand-in for BidMachine's bundled media3 Player interface (not served): no members are called through it here.
package io.bidmachine.media3.common;

public interface Player {
    /** Player event listener; every callback does nothing by default. */
    interface Listener {
        default void onRenderedFirstFrame() {}
    }

    /** The commands a player can run now. */
    final class Commands {
        private final FlagSet flags;

        public Commands(FlagSet flags) {
            this.flags = flags;
        }

        public boolean contains(int command) {
            return flags.contains(command);
        }
    }
}
