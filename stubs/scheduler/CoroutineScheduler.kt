// Stand-in for kotlinx.coroutines' internal CoroutineScheduler (internal there): a named thread pool.
package scheduler

import java.io.Closeable
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class CoroutineScheduler(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String,
) : Executor, Closeable {
    private val count = AtomicInteger()
    private val pool = ThreadPoolExecutor(
        corePoolSize, maxOf(corePoolSize, minOf(maxPoolSize, Int.MAX_VALUE)), idleWorkerKeepAliveNs,
        TimeUnit.NANOSECONDS, LinkedBlockingQueue()
    ) { r -> Thread(r, "$schedulerName-worker-${count.incrementAndGet()}").apply { isDaemon = true } }

    override fun execute(command: Runnable) = dispatchTask(command, taskContext = false, tailDispatch = false)

    /**
     * Ignores taskContext and tailDispatch, unlike kotlinx.coroutines, where they pick blocking
     * handling and local queueing.
     */
    fun dispatchTask(block: Runnable, taskContext: Boolean, tailDispatch: Boolean) {
        pool.execute(block)
    }

    override fun close() {
        pool.shutdown()
    }
}
