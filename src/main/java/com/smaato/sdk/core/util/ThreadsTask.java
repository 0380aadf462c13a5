package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands the task {@code b} and the flag {@code c} to one of two {@link Threads} helpers, picked by {@code a}.
 */
public final class ThreadsTask implements Runnable {

    public final int a;
    public final Runnable b;
    public final AtomicBoolean c;

    public ThreadsTask(Runnable task, AtomicBoolean flag, int taskId) {
        this.a = taskId;
        this.b = task;
        this.c = flag;
    }

    @Override
    public final void run() {
        // Id 0 selects Threads.a; any other value, including negatives, selects Threads.c.
        switch (this.a) {
            case 0:
                Threads.a(b, c);
                break;
            default:
                Threads.c(b, c);
                break;
        }
    }
}
