/*
 * Keeps a single IpLookup per process: start creates it on first use and later calls reuse it.
 * Only start can assign lookup.
 */
package network

import android.content.Context
import app.ipify.IpLookup

/**
 * Network work started from the direct-chat screen: the public-address lookup (ipify), created
 * once per process. While connected it asks for the address, and [lookup] publishes it.
 */
object ConnectionTasks {
    @JvmStatic
    var lookup: IpLookup? = null
        private set

    /** Starts the lookup the first time; later calls return the running one. */
    @JvmStatic
    fun start(context: Context): IpLookup =
        lookup ?: IpLookup.init(context).also { lookup = it }
}
