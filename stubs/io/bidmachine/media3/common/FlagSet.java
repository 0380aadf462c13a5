// Stand-in for BidMachine's bundled media3 FlagSet (not served): a set of int flags.
package io.bidmachine.media3.common;

import java.util.BitSet;

public final class FlagSet {
    private final BitSet flags = new BitSet();

    public FlagSet(int... flags) {
        for (int flag : flags) {
            // A negative flag throws IndexOutOfBoundsException from BitSet here, while media3's
            // FlagSet, built through its Builder, accepts any int.
            this.flags.set(flag);
        }
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.cardinality();
    }
}
