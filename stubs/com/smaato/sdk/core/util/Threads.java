// Stand-in for the Smaato SDK's Threads (not served): called members only, no network.
package com.smaato.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Supplier;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class Threads {
    private Threads() {
    }

    public static void runOnUi(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public static void ensureHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Not on the handler's thread");
        }
    }

    /** Runs the task, then marks the flag done and wakes its waiters. */
    public static void a(Runnable task, AtomicBoolean done) {
        synchronized (done) {
            task.run();
            done.set(true);
            done.notifyAll();
        }
    }

    public static void c(Runnable task, AtomicBoolean done) {
        a(task, done);
    }

    public static void b(AtomicReference reference, Supplier supplier, AtomicBoolean done) {
        synchronized (done) {
            reference.set(supplier.get());
            done.set(true);
            done.notifyAll();
        }
    }

    public static void d(AtomicReference reference, NullableSupplier supplier, CountDownLatch latch) {
        reference.set(supplier.get());
        latch.countDown();
    }
}
