package com.zalbeto.utils

import android.content.Context
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfig(context: Context, private val defaults: Map<String,Any>, listener: RemoteConfigDoneListener?) {

    private val listener: RemoteConfigDoneListener? = listener
    private val TAG = "UtilsSdkRemoteConfig"
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    private var isReady = false

    init {
        try {
            // initializeApp returns null when no Firebase options are found. Then nothing is
            // fetched, onDone fires at once, and the getters fall back to defaults.
            val firebaseApp = FirebaseApp.initializeApp(context)
            firebaseApp?.let {
                firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(it)

                firebaseRemoteConfig.setDefaultsAsync(defaults)

                // Fires on failure as well as success, so callers are never left waiting on a
                // failed fetch.
                firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task -> onFetchAndActivateComplete(this, task) }
            }
            if (firebaseApp == null) {
                isReady = true
                this.listener?.onDone()
            }
        } catch (e:Exception) {
            Log.d(TAG, "$e")
            // Signals completion here too, so a startup exception still releases waiting callers.
            isReady = true
            this.listener?.onDone()
        }
    }

    companion object {
        /** Completion of fetchAndActivate (also reached through CallbackDispatcher). */
        @JvmStatic
        fun onFetchAndActivateComplete(remoteConfig: RemoteConfig, task: Task<*>) {
            Log.d(remoteConfig.TAG, "fetchAndActivate completed: ${task.isSuccessful}")
            remoteConfig.isReady = true
            remoteConfig.listener?.onDone()
        }
    }

    interface RemoteConfigDoneListener {
        fun onDone()
    }

    // Parses the raw string value; falls back to the local defaults if remote config is unavailable.
    fun getBoolean(key: String): Boolean {
        return try {
            // Only "true", in any case, gives true; a remote "1" gives false.
            firebaseRemoteConfig.getString(key).toBoolean()
        } catch (e: Exception) {
            // Fallback values of any type are read in their string form, as Firebase keeps them.
            defaults[key]?.let { it.toString().toBoolean() } ?: false
        }
    }

    fun getLong(key: String): Long {
        return try {
            firebaseRemoteConfig.getLong(key)
        } catch (e: Exception) {
            // A numeric default is converted; a non-numeric default string throws NumberFormatException.
            defaults[key]?.let { if (it is Number) it.toLong() else (it as String).toLong() } ?: 0L
        }
    }

    fun getString(key: String): String? {
        return try {
            firebaseRemoteConfig.getString(key)
        } catch (e: Exception) {
            defaults[key]?.toString()
        }
    }

}
