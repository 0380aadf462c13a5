// Stand-in for kotlinx.coroutines' internal scheduler defaults (internal there, not public).
package scheduler

import java.util.concurrent.TimeUnit

object CoroutineSchedulerDefaults {
    @JvmField
    val CORE_POOL_SIZE: Int = maxOf(2, Runtime.getRuntime().availableProcessors())
    const val MAX_POOL_SIZE: Int = (1 shl 21) - 2
    @JvmField
    val IDLE_WORKER_KEEP_ALIVE_NS: Long = TimeUnit.SECONDS.toNanos(60)
}
