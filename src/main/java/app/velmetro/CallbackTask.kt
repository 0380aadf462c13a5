/*
 * Wraps a deferred call as a Runnable. The constructor stores an integer selector and two untyped
 * arguments. run then casts both arguments to the types that the chosen branch expects and
 * forwards them to one static helper or listener. The caller must pair each id with arguments of
 * exactly those types, because a mismatch throws ClassCastException when the task runs, not when
 * it is built. Ids 0 to 28 each have their own branch, and any other value, negative ones
 * included, falls through to the last branch. Branch 26 carries its own close logic instead of
 * delegating.
 */
package app.velmetro

import W1.B_2
import W1.d_2
import W1.f_2
import W1.p_2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout

import app.video.callbacks.ClickHandler

import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.zalbeto.ads.loaders.AdPreLoader
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.criteo.publisher.advancednative.CriteoNativeAd
import com.criteo.publisher.advancednative.CriteoNativeLoader
import com.criteo.publisher.s_2
import com.fyber.fairbid.aa_2
import com.fyber.fairbid.bj
import com.inmobi.media.A4_2
import com.inmobi.media.J1_2
import com.inmobi.media.L7_2
import com.inmobi.media.N1_2
import com.inmobi.media.O7
import com.inmobi.media.W7_2
import com.inmobi.media.X0_2
import com.inmobi.media.X5_2
import com.inmobi.media.Y1_2
import com.inmobi.media.b2_2
import com.inmobi.media.i1
import com.inmobi.media.i5_2
import com.inmobi.media.j7
import com.inmobi.media.ja_2
import com.inmobi.media.k3_2
import com.inmobi.media.k7_2
import com.inmobi.media.ma_2
import com.inmobi.media.qb
import com.inmobi.media.t5_2
import com.inmobi.media.w0_2
import com.inmobi.media.x8_2
import com.inmobi.media.y5_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler

import org.json.JSONObject

/**
 * Runs one of several deferred SDK callbacks with two arguments, chosen by [id].
 */
class CallbackTask(
    private val id: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    /**
     * Nothing is checked until this point, so a wrong argument surfaces only here, on whatever
     * thread runs the task.
     */
    override fun run() {
        when (id) {
            0  -> X0_2.b(first as com.inmobi.media.k_2, second as String)
            1  -> X5_2.a(first as X5_2, second as Context)
            2  -> Y1_2.a(first as N1_2, second as A4_2)
            3  -> b2_2.a(first as b2_2, second as ViewGroup)
            4  -> i1.a(first as i1, second as RelativeLayout)
            5  -> i5_2.a(first as i5_2, second as com.inmobi.media.k0_2)
            6  -> ja_2.a(first as ja_2, second as ma_2)
            7  -> k3_2.b(first as WindowInsets, second as Context)
            8  -> k3_2.a(first as Map<*, *>, second as Context)
            // first may be null here, because it is cast to a nullable Int.
            9  -> k3_2.a(first as Int?, second as Context)
            // Only second is cast; first is passed through untyped.
            10 -> k7_2.a(first, second as k7_2)
            11 -> com.inmobi.media.o0_2.a(first as j7, second as w0_2)
            12 -> t5_2.a(first as t5_2, second as W7_2)
            13 -> w0_2.a(first as Context, second as w0_2)
            14 -> w0_2.a(first as w0_2, second as qb)
            15 -> w0_2.a(first as w0_2, second as JSONObject)
            16 -> x8_2.a(first as L7_2, second as O7)
            17 -> y5_2.a(first as y5_2, second as J1_2)
            18 -> InMobiSdk.c(first as SdkInitializationListener, second as String)
            19 -> (first as d_2).c.b(second as String, "playVideo")
            20 -> AppBackgroundAwareHandler.b(first as AppBackgroundAwareHandler, second as Runnable)
            21 -> {
                // Clears the flag before running the pending task
                (first as ClickHandler).clickInProgress.set(false)
                (second as Runnable).run()
            }
            22 -> ApsAdViewImpl.f(first as ApsAdViewImpl, second as String)
            23 -> ApsAdViewWebBridge.a(first as ApsAdViewWebBridge, second as String)
            // first must be a Class object rather than an instance.
            24 -> AdPreLoader.Companion.expire(first as Class<*>, second as Runnable)
            // second may be null, and the listener then receives a null Bid.
            25 -> (first as BidResponseListener).onResponse(second as Bid?)
            26 -> {
                val controller = first as s_2
                val onResult = second as f_2
                // The ordinal of controller.j picks the outcome, so the case numbers below depend
                // on the declaration order of that enum. 0 rejects, 1 reports success and blanks
                // the view, 2 and 3 try to close, and 4 rejects. Ordinals above 4 match no case,
                // and onResult is not invoked.
                val state = controller.j
                val stateIndex = state.ordinal
                when (stateIndex) {
                    0 -> onResult.invoke(p_2.a_2("Can't close in loading state", "close"))
                    else -> {
                        val adWebView = controller.q
                        when (stateIndex) {
                            1 -> {
                                onResult.invoke(p_2.b_2.a)
                                // Success is reported first, and only then is the page replaced
                                // with a blank one.
                                adWebView.loadUrl("about:blank")
                            }
                            3, 2 -> try {
                                // A detached web view cannot be closed, so an error is reported
                                // and the controller is left untouched.
                                if (!adWebView.isAttachedToWindow) {
                                    onResult.invoke(p_2.a_2("View is detached from window", "close"))
                                } else {
                                    // Rereads controller.j against B_2.EXPANDED. In that state the
                                    // hosting activity, if present, is finished and the view is
                                    // removed from its parent. That parent must be a ViewGroup, or
                                    // the cast throws into the catch below.
                                    if (controller.j == B_2.EXPANDED) {
                                        val expandedActivity = controller.t().b
                                        if (expandedActivity != null) {
                                            expandedActivity.finish()
                                        }
                                        val parent = adWebView.parent
                                        (parent as ViewGroup).removeView(adWebView)
                                    } else {
                                        controller.y()
                                    }
                                    // x() runs after either path and before success is reported.
                                    controller.x()
                                    onResult.invoke(p_2.b_2.a)
                                }
                            } catch (e: Throwable) {
                                // Any throwable from the steps above, including the parent cast,
                                // is logged through controller.m and turned into a failure result
                                // instead of propagating.
                                val message = com.criteo.publisher.a_2.a(adWebView.parentContainer, e)
                                controller.m.c(message)
                                onResult.invoke(p_2.a_2("Banner failed to close", "close"))
                            }
                            4 -> onResult.invoke(p_2.a_2("Can't close in hidden state", "close"))
                        }
                    }
                }
            }
            27 -> CriteoNativeLoader.a(first as CriteoNativeLoader, second as CriteoNativeAd)
            28 -> aa_2.a(first as aa_2, second as Activity)
            else -> bj.a(first as PAGRewardedAd, second as Activity)
        }
    }
}
