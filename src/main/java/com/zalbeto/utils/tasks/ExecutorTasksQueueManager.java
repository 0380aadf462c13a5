/*
 * A lazily created singleton that runs queued tasks one at a time. addTask hands each task to a
 * single-thread producer executor, which wraps it with its delay and puts it on an unbounded
 * blocking queue. A single-thread consumer, started by the constructor through init, blocks on
 * take and runs each task's exec with its delay. destroy sets the stop flag and empties the queue.
 * The loop checks that flag only between tasks.
 */
package com.zalbeto.utils.tasks;

import com.zalbeto.ads.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class ExecutorTasksQueueManager {

    private static ExecutorTasksQueueManager INSTANCE;
    private final LinkedBlockingQueue<WrapTask> runnableQueue;
    private final ExecutorService producerExecutor;
    private final ExecutorService consumerExecutor;

    /**
     * Once destroy sets this flag, nothing here resets it. A later init returns at once.
     */
    private boolean stop = false;


    private ExecutorTasksQueueManager() {
        this.runnableQueue = new LinkedBlockingQueue<>();
        this.producerExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
        this.consumerExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
        init();
    }

    public static Thread newProducerThread(Runnable r) {
        return createProducerThread(r);
    }

    public static Thread newConsumerThread(Runnable r) {
        return createConsumerThread(r);
    }

    public static void enqueueTask(ExecutorTasksQueueManager manager, Task task, int delayInMillis) {
        manager.putTask(task, delayInMillis);
    }

    public static void consumeTasks(ExecutorTasksQueueManager manager) {
        manager.consumeQueue();
    }

    public static ExecutorTasksQueueManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExecutorTasksQueueManager();
        }
        return INSTANCE;
    }

    /**
     * Putting onto an unbounded queue does not wait. Any exception is swallowed, and the task is
     * then dropped without notice.
     */
    private void putTask(Task task, int delayInMillis) {
        try {
            runnableQueue.put(new WrapTask(task, delayInMillis));
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * take blocks until a task arrives. A task that throws is swallowed so the loop keeps running,
     * and the next take happens only after exec returns.
     */
    private void consumeQueue() {
        while (!stop) {
            try {
                WrapTask wrapTask = runnableQueue.take();
                if (wrapTask != null && wrapTask.task != null) {
                    // The delay goes to the task's own exec. The queue itself waits for nothing.
                    wrapTask.task.exec(wrapTask.delayInMillis);
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Both factories return an unstarted thread with a fixed name and maximum priority.
     */
    private static Thread createProducerThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("ExecuteTasksQueueManagerProducer");
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }

    private static Thread createConsumerThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("ExecuteTasksQueueManagerConsumer");
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }

    /**
     * The single producer thread enqueues tasks in the order it receives them, so the consumer
     * runs them first in, first out.
     */
    public void addTask(Task task, int delayInMillis) {
        producerExecutor.submit(() ->
                enqueueTask(this, task, delayInMillis)
        );
    }

    /**
     * Only waiting tasks are dropped. A task already inside exec finishes.
     */
    public void destroy() {
        try {
            stop = true;
            runnableQueue.clear();
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Each call submits another consumer loop. On the single-thread executor it starts only after
     * the current loop has ended.
     */
    public void init() {
        consumerExecutor.submit(()->
                consumeTasks(this)
        );
    }

    /**
     * Pairs a task with the delay to pass to its exec. A null task is skipped by the consumer.
     */
    public static class WrapTask {
        Task task;
        int delayInMillis;

        public WrapTask(Task task, int delayInMillis) {
            this.task = task;
            this.delayInMillis = delayInMillis;
        }
    }
}
