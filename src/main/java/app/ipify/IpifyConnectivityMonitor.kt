package app.ipify

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

/**
 * Reports connectivity as a Boolean and listens for network changes only between the two overrides
 * below.
 */
class IpifyConnectivityMonitor(private val context: Context) : LiveData<Boolean>() {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    // Built for cellular and Wi-Fi, but never registered; the default network callback is used instead
    private val builder: NetworkRequest.Builder = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

    // Publishes the current connection state and starts listening for network changes
    override fun onActive() {
        // Passes false when there is no active network, because the null-safe check yields true
        // only for a connected one.
        update(connectivityManager.activeNetworkInfo?.isConnected == true)
        // A new callback is made on every call; the instance stored here must be the one
        // unregistered later.
        connectivityManagerCallback = IpNetworkCallback(this)

        connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback)
    }

    // Stops listening for network changes
    override fun onInactive() {
        // Needs the method above to have run first; otherwise the lateinit field is unset and
        // reading it throws.
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

    // Posted from the network callback's thread as well as from onActive
    fun update(isConnected: Boolean) {
        postValue(isConnected)
    }
}
