/*
 * Lets either of two Threads helpers be posted as one Runnable holding a task and a shared
 * AtomicBoolean. The id comes last in the constructor, and run forwards both fields unchanged.
 */
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands the task and the done flag to one of two {@link Threads} helpers, picked by the task id.
 */
public final class ThreadsTask implements Runnable {

    public final int taskId;
    public final Runnable task;
    /**
     * The helper receives the creator's own flag object, so the creator sees any change made to
     * it.
     */
    public final AtomicBoolean done;

    public ThreadsTask(Runnable task, AtomicBoolean flag, int taskId) {
        this.taskId = taskId;
        this.task = task;
        this.done = flag;
    }

    @Override
    public final void run() {
        // Id 0 selects Threads.a; any other value, including negatives, selects Threads.c.
        switch (this.taskId) {
            case 0:
                Threads.a(task, done);
                break;
            default:
                Threads.c(task, done);
                break;
        }
    }
}
