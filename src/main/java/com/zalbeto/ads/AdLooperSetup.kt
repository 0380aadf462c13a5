/*
 * Wraps the uncaught-exception handler of a looper's thread once per looper, chaining to the
 * handler that was set before. The weak-keyed set means registration does not keep a looper
 * reachable.
 */
package com.zalbeto.ads

import android.os.Looper
import com.zalbeto.ads.api.LogLevel
import java.util.Collections
import java.util.WeakHashMap

/**
 * Registers the loopers of the ad SDK's worker threads. A registered thread logs an uncaught
 * exception through AdSdk before handing it to the previous handler.
 */
object AdLooperSetup {
    private val loopers: MutableSet<Looper> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun configure(looper: Looper) {
        // A repeated call for the same looper returns here, so wrappers are never stacked.
        if (!loopers.add(looper)) return
        val thread = looper.thread
        val previous = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { t, e ->
            AdSdk.log(LogLevel.ERROR, AdLooperSetup::class.java, e)
            previous?.uncaughtException(t, e)
        }
    }
}
