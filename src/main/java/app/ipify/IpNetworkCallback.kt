/*
 * Relays default-network changes to an IpifyConnectivityMonitor: onAvailable reports true and
 * onLost reports false through update, and the Network argument itself is ignored.
 */
package app.ipify

import android.net.ConnectivityManager
import android.net.Network

/**
 * Default-network callback of IpifyConnectivityMonitor: posts true when a network becomes
 * available and false when it is lost.
 */
class IpNetworkCallback(private val monitor: IpifyConnectivityMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        monitor.update(true)
    }

    override fun onLost(network: Network) {
        monitor.update(false)
    }
}
