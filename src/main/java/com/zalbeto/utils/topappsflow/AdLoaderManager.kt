/*
 * Schedules a one-off Task that loads a full-screen ad after ModeConfig's load interval.
 */
package com.zalbeto.utils.topappsflow

import android.app.Activity

import com.zalbeto.utils.tasks.Task

class AdLoaderManager {

    companion object {
        fun startAdCountDown(activity: Activity) {
            object : Task() {
                override fun doTask() {
                    // Checked when the delayed task runs, since the activity may finish during the
                    // wait.
                    if (!activity.isFinishing) {
                        LoadAds.loadFullScreenAd(activity)
                    }
                }
            }.schedule(ModeConfig.getInstance().getLoadAdIntervalTimeMilli().toInt())
        }
    }
}
