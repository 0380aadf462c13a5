/*
 * Wraps a unit of work as a Runnable whose run calls doTask and logs any Throwable, so a failing
 * doTask never escapes run. exec launches run in the given scope on the given dispatcher and
 * replaces the tracked job. cancel and isDone act only on that tracked job. execute uses the queue
 * manager on the main thread and exec elsewhere, while runWithTimeout blocks its caller instead.
 */
package com.zalbeto.ads

import android.os.Looper
import com.zalbeto.ads.api.LogLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * A step of the ads SDK (bid request, bid response, load, consent...). run() executes doTask()
 * and logs what it throws; execute() schedules it on the bid executors, through the
 * AdTasksQueueManager when called from the main thread.
 */
abstract class BidTask @JvmOverloads constructor(
    private val coroutineDispatcher: CoroutineDispatcher = BidExecutors.dispatcher,
    private val coroutineScope: CoroutineScope = GlobalScope,
) : Runnable {
    private var metaData: String = ""

    /**
     * Volatile so that a job set by exec on one thread is seen by cancel and isDone on another.
     */
    @Volatile
    internal var job: Job? = null

    abstract fun doTask()

    override fun run() {
        try {
            doTask()
        } catch (e: Throwable) {
            // metaData is appended right after the class name with no separator; with the default
            // value the tag is just the class name.
            AdSdk.log(LogLevel.DEBUG, javaClass.simpleName + metaData, null, e)
        }
    }

    /** Schedules run() after [delayInMillis] ms, cancelling a run of this task still pending. */
    fun exec(delayInMillis: Int) {
        job?.cancel()
        job = coroutineScope.launch(coroutineDispatcher) {
            DelayedTaskCoroutine(delayInMillis.toLong(), this@BidTask).run()
        }
    }

    fun execute(): BidTask {
        // With no main looper the left side is null, the comparison is false and exec is used.
        if (Looper.getMainLooper()?.thread === Thread.currentThread()) {
            AdTasksQueueManager.getInstance().submit(this, 0)
        } else {
            exec(0)
        }
        return this
    }

    fun cancel() {
        job?.cancel()
    }

    /**
     * False before any exec; Job.isCompleted is also true for a job that finished by cancellation.
     */
    fun isDone(): Boolean = job?.isCompleted == true

    /**
     * Runs this task on the bid executors and waits at most [timeoutMillis] for it; false when the
     * time ran out.
     */
    fun runWithTimeout(timeoutMillis: Long): Boolean {
        return try {
            // runBlocking holds the calling thread until the coroutine ends; exceptions other than
            // the timeout propagate to the caller.
            runBlocking { TimeoutTaskCoroutine(timeoutMillis, this@BidTask).run(CoroutineScope(coroutineDispatcher)) }
            true
        } catch (e: TimeoutCancellationException) {
            false
        }
    }

    open fun setMetaData(metaData: String): BidTask {
        this.metaData = metaData
        return this
    }
}
