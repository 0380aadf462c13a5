// Stand-in for the Criteo SDK's SafeFuture-like value holder (not served).
package app.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class AwaitableValue {
    public static final class Holder {
        public final Object value;

        public Holder(Object value) {
            this.value = value;
        }
    }

    public final AtomicReference<Holder> reference = new AtomicReference<>();
    public final CountDownLatch latch = new CountDownLatch(1);
}
