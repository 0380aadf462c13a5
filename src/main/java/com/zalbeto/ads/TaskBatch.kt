/*
 * start calls exec(0) on each task in list order and doesn't wait.
 */
package com.zalbeto.ads

/**
 * Tasks started together, each on its own bid executor thread.
 */
class TaskBatch {
    @JvmField
    val tasks: MutableList<BidTask> = ArrayList()

    fun start() {
        for (task in tasks) {
            task.exec(0)
        }
    }
}
