/*
 * Suspends for delayMillis, then runs the given BidTask in the same coroutine.
 */
package com.zalbeto.ads

import kotlinx.coroutines.delay

class DelayedTaskCoroutine(private val delayMillis: Long, private val task: BidTask) {
    suspend fun run() {
        delay(delayMillis)
        task.run()
    }
}
