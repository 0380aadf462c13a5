/*
 * run resumes once the job completes for any reason, cancellation included.
 */
package com.zalbeto.ads

import kotlinx.coroutines.Job

/**
 * Suspends until the bid job has finished.
 */
class AwaitBidCoroutine(private val job: Job) {
    suspend fun run() {
        job.join()
    }
}
