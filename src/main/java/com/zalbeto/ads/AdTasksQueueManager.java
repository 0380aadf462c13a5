/*
 * Runs BidTasks one at a time, in submission order, on a dedicated consumer thread. submit hands
 * each task to a single-thread producer executor, which puts it with its delay into a blocking
 * queue. The consumer thread, started by the private constructor, takes entries in FIFO order and
 * calls exec with the stored delay. getInstance is the only way to obtain the shared instance.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class AdTasksQueueManager {
    public static AdTasksQueueManager instance;

    public final LinkedBlockingQueue<QueuedTask> queue = new LinkedBlockingQueue();
    public final ExecutorService producerExecutor;
    public final ExecutorService consumerExecutor;

    public static class QueuedTask {
        public final BidTask task;
        public final int delayMillis;

        public QueuedTask(BidTask task, int delayMillis) {
            this.task = task;
            this.delayMillis = delayMillis;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AdTasksQueueManager getInstance() {
        if (instance == null) {
            instance = new AdTasksQueueManager();
        }
        return instance;
    }

    public static Thread newConsumerThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("ExecuteTasksQueueManagerConsumer");
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }

    public static Thread newProducerThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("ExecuteTasksQueueManagerProducer");
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }

    public final void startConsumer() {
        consumerExecutor.submit(() -> consume());
    }

    /**
     * put waits only once Integer.MAX_VALUE entries are queued; an exception such as an
     * interruption is logged and that task is lost.
     */
    public final void enqueue(BidTask task, int delayMillis) {
        try {
            queue.put(new QueuedTask(task, delayMillis));
        } catch (Exception ex) {
            AdSdk.log(LogLevel.DEBUG, "ExecutorTasksQueueMan", ex.getMessage());
        }
    }

    /**
     * Because enqueueing happens on the producer thread, the caller never waits on the queue.
     */
    public final void submit(final BidTask task, final int delayMillis) {
        producerExecutor.submit(new Runnable() {

            @Override
            public void run() {
                enqueue(task, delayMillis);
            }
        });
    }

    private AdTasksQueueManager() {
        producerExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(NamedThreadFactory.AD_PRODUCER));
        consumerExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(NamedThreadFactory.AD_CONSUMER));
        // consume never returns, so it holds the consumer executor's only thread; a second
        // startConsumer call would wait behind it and never run.
        startConsumer();
    }

    // Runs queued tasks one by one, forever, on the consumer thread
    public final void consume() {
        while (true) {
            try {
                AdSdk.log(LogLevel.DEBUG, "ExecutorTasksQueueMan", "" + queue.size());
                // Blocks until an entry arrives; an exception from take or exec is logged and the
                // loop goes on.
                QueuedTask queuedTask = queue.take();
                if (queuedTask != null  && queuedTask.task != null) {
                    queuedTask.task.exec(queuedTask.delayMillis);
                }
            } catch (Exception ex) {
                AdSdk.log(LogLevel.DEBUG, "ExecutorTasksQueueMan", ex.getMessage());
            }
        }
    }
}
