/*
 * Creates one thread per runnable, and every thread gets the same given name and daemon flag.
 */
package app.thread

import java.util.concurrent.ThreadFactory

internal class NamedThreadFactory(private val name: String, private val daemon: Boolean) :
    ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, name)
        thread.isDaemon = daemon
        return thread
    }
}
