/*
 * Turns one CoroutineScheduler, built from the constructor's pool sizes, keep-alive and name, into
 * a coroutine dispatcher. The executor, dispatch and close members all reach that same instance.
 */
package scheduler

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

open class DefaultScheduler(
    corePoolSize: Int = CoroutineSchedulerDefaults.CORE_POOL_SIZE,
    maxPoolSize: Int = CoroutineSchedulerDefaults.MAX_POOL_SIZE,
    idleWorkerKeepAliveNs: Long = CoroutineSchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS,
    schedulerName: String = "CoroutineScheduler",
) : ExecutorCoroutineDispatcher() {

    @JvmField
    val scheduler = CoroutineScheduler(
        corePoolSize = corePoolSize,
        maxPoolSize = maxPoolSize,
        idleWorkerKeepAliveNs = idleWorkerKeepAliveNs,
        schedulerName = schedulerName,
    )

    override val executor: java.util.concurrent.Executor
        get() = scheduler

    override fun close() {
        scheduler.close()
    }

    final override fun dispatch(
        context: CoroutineContext,
        block: Runnable,
    ) {
        // The coroutine context is ignored. Every block goes to the scheduler with taskContext and
        // tailDispatch both false.
        scheduler.dispatchTask(block, taskContext = false, tailDispatch = false)
    }

}
