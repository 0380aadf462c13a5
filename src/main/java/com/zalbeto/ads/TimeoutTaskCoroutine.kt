/*
 * Launches the task as a job in the caller's scope, then waits on it through AwaitBidCoroutine
 * inside withTimeout, which throws once timeoutMillis passes.
 */
package com.zalbeto.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class TimeoutTaskCoroutine(private val timeoutMillis: Long, private val task: BidTask) {
    suspend fun run(scope: CoroutineScope) {
        val job = scope.launch { RunTaskCoroutine(task, null).invokeSuspend(Unit) }
        withTimeout(timeoutMillis) { AwaitBidCoroutine(job).run() }
    }
}
