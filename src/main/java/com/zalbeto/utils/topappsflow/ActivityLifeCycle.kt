/*
 * Lifecycle callback that decides, after each activity resumes, whether to show a plan page or an
 * interstitial, based on the shared ModeConfig singleton. Creating the main activity activates the
 * mode and records the display time; both tracked activities log an AppFlow event with the
 * open-app counter. onActivityPostResumed shows content only for non-premium users when the mode
 * is active, its interval has passed and the previous activity was not a plan page. Showing the
 * plan page deactivates the mode until onPlanPageClosed turns it back on.
 */
package com.zalbeto.utils.topappsflow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.zalbeto.utils.UtilsSdk

class ActivityLifeCycle(
    private val isPremium: Boolean = false,
    private val listener: AppStartFlowManager.FlowManagerInterface,
    private val mainActivityClass: Class<*>,
    private val appLogicActivityClass: Class<*>,
    private val utilsSdk: UtilsSdk
) : Application.ActivityLifecycleCallbacks {

    private val modeConfig: ModeConfig
    /**
     * Simple name of the most recently post-resumed activity; null until the first one.
     */
    private var lastActivityName: String? = null

    init {
        this.modeConfig = ModeConfig.getInstance()
    }

    /**
     * Case-insensitive substring check, e.g. "PlanPageActivity" gives true; a null name gives
     * false.
     */
    private val isLastActivityPlanPage: Boolean
        get() = lastActivityName?.lowercase()?.contains("planpage") == true

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Matches by simple name only, so classes with the same simple name in different packages
        // are treated alike.
        when (activity.javaClass.simpleName) {
            mainActivityClass.simpleName -> {
                ModeConfig.getInstance().apply {
                    isModeActive = true
                    setDisplayTimeNow()
                }
                utilsSdk.trackEvent("AppFlow", "MainScreenShow", "session: ${utilsSdk.getOpenAppCounter()}", 0.0)
            }
            appLogicActivityClass.simpleName -> {
                utilsSdk.trackEvent("AppFlow", "ApplicationLogicShow", "session: ${utilsSdk.getOpenAppCounter()}", 0.0)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityPostResumed(activity: Activity) {
        super.onActivityPostResumed(activity)
        val config = ModeConfig.getInstance()
        // The plan-page check reads the previous activity's name, because lastActivityName is
        // overwritten only after this test in both branches.
        if (!isPremium && config.isModeActive && config.modeIntervalTimePassed() && !isLastActivityPlanPage) {
            lastActivityName = activity.javaClass.simpleName
            when (config.getCurrentMode()) {
                ModeConfig.ModeType.SUBSCRIPTION -> {
                    config.isModeActive = false
                    listener.showPlanPage(activity)
                }
                ModeConfig.ModeType.INTERSTITIAL -> LoadAds.showInterstitial()
                ModeConfig.ModeType.NONE -> Log.d("onActivityPostResumed", "Mode enum was not parsed correctly")
            }
            // Called for every mode, including NONE.
            config.onModeDisplayed()
            // Reads the mode again after onModeDisplayed, so the countdown follows whatever mode
            // that call leaves current.
            if (config.getCurrentMode() == ModeConfig.ModeType.INTERSTITIAL) {
                AdLoaderManager.startAdCountDown(activity)
            }
        } else {
            lastActivityName = activity.javaClass.simpleName
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    /**
     * Re-arms the mode that the SUBSCRIPTION branch switched off.
     */
    fun onPlanPageClosed() {
        modeConfig.isModeActive = true
    }
}
