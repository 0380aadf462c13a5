/*
 * Reads the Play install referrer at most once per install and reports it to analytics. A
 * preferences flag records success, so an unsupported or unavailable service, or any exception,
 * leaves the flag unset and a later call tries again. The decoded referrer is split into fixed
 * key/value extras before tracking.
 */
package com.zalbeto.utils.receiver

import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zalbeto.utils.Analytics
import com.zalbeto.utils.PrefsUtils
import com.zalbeto.utils.StringUtils
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class InstallReferrerClientImpl {

  companion object {

    private const val SHARED_PREFERENCES_INSTALL_REFERRER_CLIENT_HANDLED = "INSTALL_REFERRER_CLIENT_HANDLED"
    private const val INSTALLATION = "Installation"

    fun getReferrerFromInstallReferrerClient(context: Context) {
      val prefsUtils = PrefsUtils(context)
      // The flag defaults to false, so the first call connects; only the OK branch below sets it
      // true.
      val keyValueExists = prefsUtils.getBooleanValue(SHARED_PREFERENCES_INSTALL_REFERRER_CLIENT_HANDLED, false)
      if (!keyValueExists) {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {

          override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
              InstallReferrerClient.InstallReferrerResponse.OK -> try {
                val response = client.installReferrer
                // The referrer is URL-encoded and decoded as UTF-8; a malformed escape throws into
                // the catch, leaving the flag unset.
                val referrer = URLDecoder.decode(response.installReferrer, StandardCharsets.UTF_8.toString())
                Log.d("InstallReferrerClientImpl", "referrer = $referrer")
                val analytics = Analytics(context)
                analytics.trackEvent(INSTALLATION, "referrer", null, 0.0, *getReferrerAsExtras(referrer))
                // The flag is set only after trackEvent returns, so a tracking failure keeps the
                // referrer eligible for a retry.
                prefsUtils.setBooleanValue(SHARED_PREFERENCES_INSTALL_REFERRER_CLIENT_HANDLED, true)
              } catch (e: Exception) {
                Log.d("InstallReferrerClientImpl", "onInstallReferrerSetupFinished", e)
              }
              InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                Log.d("InstallReferrerClientImpl", "onInstallReferrerSetupFinished FEATURE_NOT_SUPPORTED")
              }
              InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                Log.d("InstallReferrerClientImpl", "onInstallReferrerSetupFinished SERVICE_UNAVAILABLE")
              }
            }
            // The connection is closed after every response code, including an OK that ended in
            // the catch.
            client.endConnection()
          }

          override fun onInstallReferrerServiceDisconnected() {}
        })
      }
    }

    // Splits the referrer into up to 20 chunks of 80 chars, returned as key/value pairs r1..r20
    internal fun getReferrerAsExtras(referrer: String): Array<out String> {
      // Forty slots hold twenty key/value pairs; an empty referrer returns all forty as empty
      // strings, keys included.
      val registeredExtras = Array(40) { "" }
      if (referrer.isNotEmpty()) {
        val maxLength = 20 * 80
        var length = Math.min(referrer.length, maxLength)
        for (i in 0 until 20) {
          val key = "r" + (i + 1)
          // For a 170-char referrer, chunks are 0..80, then 80..160, then 160..170, with length
          // falling from 170 to 90, 10 and 0. Keys r4..r20 get "". Characters beyond 1600 are
          // dropped.
          val value = if (length > 0) StringUtils.substringAsNewString(referrer, i * 80, Math.min(length, 80) + i * 80) else ""
          length -= value.length
          registeredExtras[2 * i] = key
          registeredExtras[2 * i + 1] = value
        }
      }
      return registeredExtras
    }


  }

}
