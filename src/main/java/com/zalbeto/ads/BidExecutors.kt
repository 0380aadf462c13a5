/*
 * Exposes one shared coroutine dispatcher over a thread pool.
 */
package com.zalbeto.ads

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BidExecutors private constructor() {
    companion object {
        /**
         * SynchronousQueue holds nothing, so each submit takes an idle or new thread; threads
         * beyond the core count exit after 60 idle seconds.
         */
        val dispatcher: ExecutorCoroutineDispatcher = ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
        ).asCoroutineDispatcher()
    }
}
