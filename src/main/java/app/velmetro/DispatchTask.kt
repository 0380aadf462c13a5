/*
 * Holds three untyped arguments, a Boolean and an integer kind, and run casts them to the types
 * the selected branch needs before forwarding them to one helper. The primary constructor takes
 * the Boolean between first and second. The two secondary constructors reorder their parameters
 * into that slot and fix kind at 1 and 3. Kinds 0 to 3 have their own branches, and every other
 * value reaches the final orientation branch. Kind 2 and the last branch report success or a
 * failure result through the third argument.
 */
package app.velmetro

import U9.G_2

import W1.n_2
import W1.p_2
import W1.x_2

import android.util.Log

import androidx.fragment.app.J_2
import androidx.fragment.app.W_2

import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.s_2
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.inmobi.media.U7_2
import com.inmobi.media.W7_2
import com.inmobi.media.f8_2

/**
 * Runs one of several deferred SDK callbacks, chosen by [kind].
 */
class DispatchTask(
    first: Any?,
    crashed: Boolean,
    second: Any?,
    third: Any?,
    kind: Int
) : Runnable {
    val first: Any?
    val second: Any?
    val third: Any?
    val crashed: Boolean
    val kind: Int

    /**
     * Passes b as the Boolean and d as second, so branch 1 hands the c of both holders, the flag
     * and the map to J_2.a. A null map is accepted here but fails the non-null cast in run.
     */
    constructor(c: W_2.c_2, d: W_2.c_2, b: Boolean, e: androidx.collection.ArrayMap<*, *>?) : this(c, b, d, e, 1)
    /**
     * Reorders the arguments into the primary's order (c, b, d, e), so the event becomes second
     * and the string third, matching the casts in branch 3.
     */
    constructor(c: SessionReportingCoordinator, d: CrashlyticsReport.Session.Event, e: String, b: Boolean) : this(
        c,
        b,
        d,
        e,
        3
    )

    override fun run() {
        when (kind) {
            1 -> {
                J_2.a(
                    (first as W_2.c_2).c, (second as W_2.c_2).c, crashed, third as androidx.collection.ArrayMap<*, *>
                )
                return
            }

            3 -> {
                SessionReportingCoordinator.a(
                    first as SessionReportingCoordinator,
                    second as CrashlyticsReport.Session.Event,
                    third as String,
                    crashed
                )
                return
            }

            0 -> {
                U7_2.a(first as W7_2, crashed, second as U7_2, third as f8_2)
                return
            }

            2 -> {
                val controller = first as s_2
                val orientation = second as x_2
                val onResult = third as n_2
                try {
                    // The flag and orientation are stored on the controller before any activity is
                    // touched, so they stay set even when there is no expanded activity.
                    controller.x = Pair(crashed, orientation)
                    // G_2.W is applied only when t().a is non-null and t().b holds an activity.
                    if (controller.t().a != null) {
                        val expandedState = controller.t()
                        val expandedActivity = expandedState.b
                        if (expandedActivity != null) {
                            G_2.W(expandedActivity, crashed, orientation)
                        }
                    }
                    onResult.invoke(p_2.b_2.a)
                } catch (e: Throwable) {
                    val logger = controller.m
                    val parentContainer = controller.q.parentContainer
                    // A null parent container yields the text null in place of the ad unit,
                    // because append accepts a null value.
                    val message = StringBuilder("BannerView(")
                        .append(parentContainer?.bannerAdUnit)
                        .append(") is failed to setOrientationProperties").toString()
                    logger.c(LogMessage(Log.ERROR, message, e))
                    onResult.invoke(p_2.a_2("Failed to set orientation properties", "setOrientationProperties"))
                }
                return
            }

            else -> {
                // Every kind other than 0 to 3 lands here. The handler's callback c is optional,
                // and success is reported even when it is absent.
                val controller = first as f2.b_2
                val orientation = second as x_2
                val onResult = third as n_2
                try {
                    val orientationHandler = controller.q
                    val callback = orientationHandler.c
                    if (callback != null) {
                        callback.invoke(crashed, orientation)
                    }
                    onResult.invoke(p_2.b_2.a)
                } catch (e: Throwable) {
                    val logger = controller.m
                    logger.c(LogMessage(Log.ERROR, "Interstitial is failed to setOrientationProperties", e))
                    onResult.invoke(p_2.a_2("Failed to set orientation properties", "setOrientationProperties"))
                }
            }
        }
    }

    /**
     * This is the only assignment of each val. It runs for every constructor, because both
     * secondary ones delegate to the primary.
     */
    init {
        this.first = first
        this.crashed = crashed
        this.second = second
        this.third = third
        this.kind = kind
    }
}
