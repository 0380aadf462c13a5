/*
 * Stateless helpers over Android resources and contexts, used for sizing ad views and opening
 * activities.
 */
package com.zalbeto.ads

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue

/**
 * Display helpers of the ads SDK: dp to pixel conversion, tablet check and activity launch from
 * any context.
 */
object DisplayUtils {
    /** Pixels for [dp] on the given resources, e.g. 50 dp on a density 2.0 screen gives 100. */
    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    @JvmStatic
    fun dpToPx(dp: Int, resources: Resources): Float = dpToPx(dp.toFloat(), resources)

    /** True on a large or extra-large screen (smallest width 600 dp and up). */
    @JvmStatic
    fun isTabletLayout(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Starts the activity from [context]; a context that is not an activity needs a new task.
     */
    @JvmStatic
    fun launch(context: Context?, intent: Intent, options: Bundle?) {
        // A null context does nothing, and the intent is left unchanged.
        if (context == null) return
        if (context !is android.app.Activity) {
            // addFlags changes the caller's intent object itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent, options)
    }
}
