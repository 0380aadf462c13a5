/*
 * Defines a Runnable unit of work whose subclasses supply doTask, plus chainable setters and
 * methods to start, cancel and query it. execute and schedule route by calling thread: on the main
 * thread the task goes to ExecutorTasksQueueManager, otherwise exec stores the Deferred returned
 * by CoroutinesRunner.scheduleTaskAsync. isDone, isRunning and doCancel all read that stored
 * Deferred. run calls doTask, hands any Throwable to onError, then notifies the done listener.
 */
package com.zalbeto.utils.tasks

import android.os.Looper

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import kotlinx.coroutines.TimeoutCancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

abstract class Task(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val coroutineScope: CoroutineScope = GlobalScope
) : Runnable {
    private var metaData: String = ""
    private var listener: DoneListener? = null
    private var name: String? = null
    /**
     * Set only by exec and replaced on every exec call; stays null while the task has only gone
     * through the main-thread queue path.
     */
    internal var deferred: Deferred<*>? = null

    /**
     * Becomes true in cancel and is reset to false at the start of exec.
     */
    var isCancelled: Boolean = false
        private set

    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class,
        InterruptedException::class
    )
    abstract fun doTask()

    /**
     * Does nothing when no Deferred is stored or it has already completed.
     */
    private fun doCancel() {
        val taskDeferred = this.deferred
        if (taskDeferred != null) {
            if (!taskDeferred.isCompleted) {
                taskDeferred.cancel(null)
            }
        }
    }

    /**
     * Lazily defaults to the class's toString, e.g. "class com.example.MyTask" for an unnamed
     * subclass.
     */
    private fun getName(): String? {
        if (this.name == null) {
            this.name = this.javaClass.toString()
        }
        return this.name
    }

    private fun onError(e: Throwable) {
    }

    /**
     * Returns false only on TimeoutCancellationException; any other exception from
     * CoroutinesRunner.await propagates to the caller.
     */
    fun await(timeout: Long): Boolean {
        try {
            CoroutinesRunner.await(this, timeout)
            return true
        } catch (timeoutCancellationException: TimeoutCancellationException) {
            return false
        }
    }

    /**
     * Clearing the listener means a run already in progress skips onDone in its finally block.
     */
    fun cancel(): Unit {
        doCancel()
        this.listener = null
        this.isCancelled = true
    }

    fun exec(delayInMillis: Int): Unit {
        // Reset first so a re-executed task stops reporting cancelled; doCancel then drops any
        // still-pending earlier run before the new Deferred replaces it.
        this.isCancelled = false
        doCancel()
        this.deferred =
            CoroutinesRunner.scheduleTaskAsync(this, delayInMillis, coroutineDispatcher, coroutineScope)
    }

    fun execute(): Task {
        // Compares thread identity to detect a call from the main thread.
        if (Looper.getMainLooper().getThread() === Thread.currentThread()) {
            ExecutorTasksQueueManager.getInstance().addTask(this, 0)
        } else {
            exec(0)
        }
        return this
    }

    fun isDone(): Boolean {
        val taskDeferred = deferred
        return taskDeferred != null && taskDeferred.isCompleted
    }

    fun isRunning(): Boolean {
        val taskDeferred = deferred
        return taskDeferred != null && !taskDeferred.isCompleted
    }

    override fun run() {
        try {
            doTask()
        } catch (e: Throwable) {
            onError(e)
        } finally {
            // Runs whether doTask returned normally or threw.
            listener?.onDone()
        }
    }

    /**
     * Same routing as execute, but passes the delay in milliseconds to the queue or to exec.
     */
    fun schedule(delayInMillis: Int): Task {
        if (Looper.getMainLooper().getThread() === Thread.currentThread()) {
            ExecutorTasksQueueManager.getInstance().addTask(this, delayInMillis)
        } else {
            exec(delayInMillis)
        }
        return this
    }

    fun setDoneListener(doneListener: DoneListener?): Task {
        this.listener = doneListener
        return this
    }

    open fun setMetaData(metaData: String): Task {
        this.metaData = metaData
        return this
    }

    fun setName(name: String?): Task {
        this.name = name
        return this
    }

    interface DoneListener {
        fun onDone()
    }

    companion object {
        protected const val TAG = "task.Task"
    }
}
