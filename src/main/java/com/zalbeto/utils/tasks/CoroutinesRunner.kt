/*
 * Starts a Task as a Deferred in a scope the caller owns, and lets Java callers block on the
 * Deferred that await reads from task.deferred.
 */
package com.zalbeto.utils.tasks

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Runs Tasks on coroutines: the task body runs on the given dispatcher after the delay.
 */
object CoroutinesRunner {

    @JvmStatic
    fun scheduleTaskAsync(
        task: Task,
        delayInMillis: Int,
        dispatcher: CoroutineDispatcher,
        scope: CoroutineScope
    ): Deferred<Unit> {
        return scope.async(dispatcher) {
            // A zero or negative delay skips suspension, so the task runs at once on the
            // dispatcher.
            if (delayInMillis > 0) {
                delay(delayInMillis.toLong())
            }
            task.run()
        }
    }

    /**
     * Blocks until the task's current run completes; throws TimeoutCancellationException after
     * timeout milliseconds. A task never scheduled returns at once.
     */
    @JvmStatic
    fun await(task: Task, timeout: Long) {
        val deferred = task.deferred ?: return
        // runBlocking holds the calling thread until the run finishes or the timeout fires. An
        // exception thrown by the task is rethrown here through await.
        runBlocking {
            withTimeout(timeout) {
                deferred.await()
            }
        }
    }
}
