/*
 * Answers whether the device currently has a network able to reach the internet, using the
 * ConnectivityManager of the given activity.
 */
package com.zalbeto.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * System helpers of the utils SDK.
 */
class SysUtils {

    /**
     * True when the active network has internet capability.
     */
    fun isNetworkAvailable(activity: Activity): Boolean {
        // Each missing step ends in false: no service, no active network or no capabilities.
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
