package com.zalbeto.ads

import android.os.Looper
import com.zalbeto.ads.api.LogLevel
import java.util.Collections
import java.util.WeakHashMap

/**
 * Registers the loopers of the ad SDK's worker threads. A registered thread logs an uncaught
 * exception through AdSdk before handing it to the previous handler. [LooperConfigurator] and
 * [Registry] are this same object under the names its callers use.
 */
object AdLooperSetup {
    @JvmField
    val LooperConfigurator: AdLooperSetup = this

    @JvmField
    val Registry: AdLooperSetup = this

    private val loopers: MutableSet<Looper> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun configure(looper: Looper) {
        if (!loopers.add(looper)) return
        val thread = looper.thread
        val previous = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { t, e ->
            AdSdk.log(LogLevel.ERROR, AdLooperSetup::class.java, e)
            previous?.uncaughtException(t, e)
        }
    }

    @JvmStatic
    fun prepare(looper: Looper) = configure(looper)

    @JvmStatic
    fun register(looper: Looper) = configure(looper)

    @JvmStatic
    fun isRegistered(looper: Looper): Boolean = loopers.contains(looper)
}
