package com.zalbeto.utils.topappsflow

import com.zalbeto.utils.Parser
import com.zalbeto.utils.RemoteConfig
import com.zalbeto.utils.topappsflow.TopAppsConsts.Companion.LOAD_AD_TIME_BEFORE_INTERVAL_MILLI
import com.zalbeto.utils.topappsflow.TopAppsConsts.Companion.MODE_INTERVAL_TIME_MILLI
import com.zalbeto.utils.topappsflow.TopAppsConsts.Companion.MODE_LIST
import com.fasterxml.jackson.core.type.TypeReference

/**
 * This class stores all the common variables and methods
 * that are shared between the different modes.
 */
class ModeConfig {

    /**
     * modeName is the exact string matched against entries of the remote mode list. Any string
     * that matches neither INTERSTITIAL nor SUBSCRIPTION resolves to NONE.
     */
    enum class ModeType(val modeName: String) {
        SUBSCRIPTION("subscription"),
        INTERSTITIAL("interstitial"),
        NONE("none");
    }

    private lateinit var remoteConfig: RemoteConfig

    private var modeList = ArrayList<String>()
    /**
     * -1 marks "never displayed", so the first interval check sees almost the whole epoch clock as
     * elapsed and passes.
     */
    private var lastDisplayTime: Long = -1

    /**
     * Defaults hold until init reads the remote values; with them ad loading starts 30000 - 15000
     * = 15000 ms after a display.
     */
    private var modeIntervalTime: Long = 30000L
    private var loadAdTimeBeforeInterval: Long = 15000L

    var isModeActive = true

    /**
     * Indexes into modeList and wraps to 0 in onModeDisplayed.
     */
    var currentModeIndex = 0

    companion object {

        private lateinit var modeConfigInstance: ModeConfig

        @JvmStatic
        fun getInstance(): ModeConfig {
            // The instance is created on first call, and every later call returns that same
            // instance.
            if (!::modeConfigInstance.isInitialized) {
                synchronized(ModeConfig::class.java) {
                    if (!::modeConfigInstance.isInitialized) {
                        modeConfigInstance = ModeConfig()
                    }
                }
            }
            return modeConfigInstance
        }
    }

    /**
     * set the default value in case the mode list received from
     * the remote config can't be parsed.
     */
    private fun setDefaultModeList() {
        // Fallback rotation of six slots, three of them interstitial.
        modeList.add(ModeType.INTERSTITIAL.modeName)
        modeList.add(ModeType.SUBSCRIPTION.modeName)
        modeList.add(ModeType.INTERSTITIAL.modeName)
        modeList.add(ModeType.NONE.modeName)
        modeList.add(ModeType.INTERSTITIAL.modeName)
        modeList.add(ModeType.NONE.modeName)
    }

    /**
     * get the data from the remote config.
     */
    private fun updateDataForModeConfig() {
        synchronized(Companion::class.java) {
            loadAdTimeBeforeInterval = remoteConfig.getLong(LOAD_AD_TIME_BEFORE_INTERVAL_MILLI)
            modeIntervalTime = remoteConfig.getLong(MODE_INTERVAL_TIME_MILLI)

            // A null string leaves modeList as it was, so it stays empty before the first
            // successful load.
            val modeListJson = remoteConfig.getString(MODE_LIST)
            val parser = Parser()
            if (modeListJson != null) {
                try {
                    val tmpModeList =
                        parser.parse<ArrayList<String>>(modeListJson,
                            object : TypeReference<ArrayList<String>>() {})
                    // Reached only when parse returns. A null result leaves the list empty, which
                    // getCurrentMode maps to NONE.
                    modeList.clear()
                    tmpModeList?.let {
                        for (i in tmpModeList.indices) {
                            modeList.add(tmpModeList[i])
                        }
                    } ?: setDefaultModeList()
                } catch (e: Exception) {
                    // Any parse exception falls back to the default rotation, replacing the old list.
                    modeList.clear()
                    setDefaultModeList()
                }
            }
        }
    }

    /**
     * initialize all the necessary properties so it could
     * be used through all the app lifecycle.
     * Notice - this method needed to be called when app flow start.
     */
    fun init(remoteConfig: RemoteConfig) {
        // Must be assigned before updateDataForModeConfig, which reads it.
        this.remoteConfig = remoteConfig
        updateDataForModeConfig()
    }

    /**
     * Check if the minimum time has passed between the last mode action and now.
     */
    fun modeIntervalTimePassed(): Boolean {
        // Strictly greater: with a 30000 ms interval, the check passes from 30001 ms after the
        // last display.
        return (System.currentTimeMillis() - lastDisplayTime) > modeIntervalTime
    }

    /**
     * a mode has been displayed, need to start the count for the next mode
     */
    fun onModeDisplayed() {
        // Advances then wraps, so with six entries index 5 goes back to 0. It also restarts the
        // interval timer.
        currentModeIndex++
        if (modeList.size <= currentModeIndex) {
            currentModeIndex = 0
        }
        setDisplayTimeNow()

    }

    fun setDisplayTimeNow() {
        lastDisplayTime = System.currentTimeMillis()
    }

    fun timePassedSinceLastModeDisplay(): Long {
        return System.currentTimeMillis() - lastDisplayTime
    }

    fun getCurrentMode(): ModeType {
        // Guards the index below from an empty list.
        if (modeList.size == 0) {
            return ModeType.NONE
        }

        val mode = modeList[currentModeIndex]
        return when (mode) {
            ModeType.INTERSTITIAL.modeName -> {
                ModeType.INTERSTITIAL
            }
            ModeType.SUBSCRIPTION.modeName -> {
                ModeType.SUBSCRIPTION
            }
            else -> {
                ModeType.NONE
            }
        }
    }

    /**
     * we might want to load an ad a little before we want to display,
     * so this is the time after the last display at which loading should start.
     */
    fun getLoadAdIntervalTimeMilli(): Long {
        // Example: 30000 - 15000 = 15000 ms after the last display. The result is negative if the
        // lead time exceeds the interval.
        return modeIntervalTime - loadAdTimeBeforeInterval
    }
}
