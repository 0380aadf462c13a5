/*
 * Chooses a thread builder by kind. AD_PRODUCER and AD_CONSUMER use the producer and consumer
 * threads of AdTasksQueueManager, 2 uses the producer thread of ExecutorTasksQueueManager, and
 * every other value falls through to its consumer thread.
 */
package com.zalbeto.ads;

import com.zalbeto.utils.tasks.ExecutorTasksQueueManager;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public static final int AD_PRODUCER = 0;
    public static final int AD_CONSUMER = 1;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
        case AD_PRODUCER: return AdTasksQueueManager.newProducerThread(runnable);
        case AD_CONSUMER: return AdTasksQueueManager.newConsumerThread(runnable);
        case 2: return ExecutorTasksQueueManager.newProducerThread(runnable);
        default: return ExecutorTasksQueueManager.newConsumerThread(runnable);
        }
    }
}
