// Stand-in for the Criteo SDK's live CDB call listener (obfuscated, not served).
package com.criteo.publisher;

import java.util.concurrent.atomic.AtomicBoolean;

public class L_2 {
    /** The bid consumer: a = a bid, b = no bid. */
    public interface Consumer {
        void a(Object bid);

        void b();
    }

    /** The cache the bid is read from. */
    public interface BidSource {
        Object a(Object slot);
    }

    public final AtomicBoolean h = new AtomicBoolean(false);
    public Consumer d;
    public final BidSource e;
    public final Object f;

    public L_2(Consumer consumer, BidSource source, Object slot) {
        this.d = consumer;
        this.e = source;
        this.f = slot;
    }
}
