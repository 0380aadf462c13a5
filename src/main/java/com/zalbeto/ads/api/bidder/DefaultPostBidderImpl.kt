/*
 * Runs a post-bid auction across the ad units of a JSONPostBidder: each eligible unit gets a fresh
 * SimpleBidder from getBidder, run as a BidTask in one TaskBatch, with priceToBeat passed as its
 * floor. The calling thread blocks on allTasksCompletedLock until every unit has reported or been
 * skipped, or until adUnitTimeout elapses. It then reports the highest bid, or no fill, to the
 * listener, which must be a PostBidResponseHandler. The winner is kept so that loadAd, destroy,
 * getNetworkName and toString delegate to it, while losing and late bidders are destroyed.
 */
package com.zalbeto.ads.api.bidder

import android.content.Context
import com.zalbeto.ads.AdSdk
import com.zalbeto.ads.AppBidder
import com.zalbeto.ads.CollectionValidator
import com.zalbeto.ads.BidResponseListener2
import com.zalbeto.ads.BidTask
import com.zalbeto.ads.PostBidResponseHandler
import com.zalbeto.ads.BidStep
import com.zalbeto.ads.TaskBatch
import com.zalbeto.ads.api.AdErrorCode
import com.zalbeto.ads.api.models.JSONBidder
import com.zalbeto.ads.api.models.JSONPostBidder
import com.zalbeto.ads.interfaces.AdEvents
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class DefaultPostBidderImpl : PostBidder {
    /**
     * Count of units not yet reported; replaced on each getBid call, and reaching zero wakes the
     * waiting caller.
     */
    private lateinit var remainingRunningTasks: AtomicInteger
    /**
     * A java.lang.Object rather than Any, because Kotlin's Any exposes no wait or notify.
     */
    private val allTasksCompletedLock = java.lang.Object()
    private var winningBidder: SimpleBidder? = null
    /**
     * Guards the winner fields and the timedOut check, so bidder callbacks and the final report
     * never interleave.
     */
    private val postBidderResultLock = Any()
    @JvmField
    protected var priceToBeat: Double = 0.0
    private var winningPrice: Double = 0.0
    private var winningAdUnitId: String? = null

    abstract fun getBidder(): SimpleBidder

    private fun notifyDone() {
        // Only the call that brings the count to zero notifies; a single notify suffices because
        // the lock is private and only getBid waits on it.
        if (remainingRunningTasks.decrementAndGet() == 0) {
            synchronized(allTasksCompletedLock) {
                allTasksCompletedLock.notify()
            }
        }
    }

    override fun getBid(
        context: Context,
        jsonPostBidder: JSONPostBidder,
        listener: BidStep,
        priceMultiplier: Double,
        requestId: String,
        adType: Float,
        interactive: Boolean,
        forceTestAd: Boolean,
        refreshCount: Int,
    ) {
        // Scales only if the result stays under the max; e.g. floor 1.0 with max 2.0 becomes 1.5
        // at multiplier 1.5, but stays 1.0 at multiplier 2.5.
        if (priceToBeat * priceMultiplier < AdSdk.getDoubleParam(PRICE_TO_BEAT_MAX_PARAM_KEY)) {
            priceToBeat *= priceMultiplier
        }
        // A floor already at or above the max cancels the auction before any bidder is asked.
        if (priceToBeat >= AdSdk.getDoubleParam(PRICE_TO_BEAT_MAX_PARAM_KEY)) {
            (listener as PostBidResponseHandler).failWithMessage(AdErrorCode.CANCELLED.toString(), null)
            return
        }
        if (priceToBeat > AdSdk.getDoubleParam(PRICE_TO_BEAT_10_CENT_INTERVALS_PARAM_KEY)) {
            // Rounds to the nearest tenth and then adds 0.1; e.g. 1.23 gives 1.2 + 0.1 ≈ 1.3, and
            // 1.27 gives ≈ 1.4.
            priceToBeat = Math.round(priceToBeat * 10.0) / 10.0 + 0.1
        }
        val innerBidders = jsonPostBidder.adUnits
        // No ad units is treated as a configuration error.
        if (CollectionValidator.isEmpty(innerBidders)) {
            (listener as PostBidResponseHandler).failWithMessage(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString(), null)
            return
        }
        val taskBatch = TaskBatch()
        // Starts at the full unit count; skipped units count down at once, so zero means each unit
        // was skipped or reported.
        remainingRunningTasks = AtomicInteger(innerBidders.size)
        // Clears the previous call's result before any task can report.
        winningBidder = null
        winningPrice = 0.0
        winningAdUnitId = null
        // Set once the wait ends; callbacks arriving after that destroy their bidder and leave the
        // winner and the counter untouched.
        val timedOut = AtomicBoolean(false)
        for (innerAdUnit in innerBidders) {
            // Skipped units still count down, otherwise the caller would wait out the full
            // timeout.
            if (interactive && innerAdUnit.enableOnlyInNonInteractive) {
                AppBidder.logBidder(
                    jsonPostBidder,
                    "Skipping due to isInteractive=true and bidder EnableOnlyInNonInteractive=true for AdUnitId: " +
                        innerAdUnit.adUnitId,
                    requestId
                )
                notifyDone()
                continue
            }
            if (!interactive && !innerAdUnit.isParticipateInNonInteractive) {
                AppBidder.logBidder(
                    jsonPostBidder,
                    "Skipping due to isInteractive=false and bidder IsParticipateInNonInteractive=false for AdUnitId: " +
                        innerAdUnit.adUnitId,
                    requestId
                )
                notifyDone()
                continue
            }
            // Builds this unit's request from the post-bidder's shared settings plus the unit's id
            // and first ad type, so multiAdType must be non-empty or indexing throws.
            val task: BidTask = object : BidTask() {
                override fun doTask() {
                    val bidder: SimpleBidder = getBidder()
                    val jsonBidder = JSONBidder()
                    jsonBidder.classname = jsonPostBidder.classname
                    jsonBidder.layout = jsonPostBidder.layout
                    jsonBidder.animation = jsonPostBidder.getAnimation()
                    jsonBidder.adType = innerAdUnit.multiAdType[0]
                    jsonBidder.adUnitId = innerAdUnit.adUnitId
                    jsonBidder.isCallappDisableRefresh = jsonPostBidder.isCallappDisableRefresh
                    jsonBidder.enableOnlyInNonInteractive = innerAdUnit.enableOnlyInNonInteractive
                    jsonBidder.setIsParticipateInNonInteractive(innerAdUnit.isParticipateInNonInteractive)
                    jsonBidder.isRefresh = jsonBidder.isRefresh
                    jsonBidder.cachetimeInMinutes = jsonBidder.cachetimeInMinutes
                    bidder.getBidWithFloor(
                        context,
                        jsonBidder,
                        object : BidResponseListener2 {
                            override fun onBidSuccess(bidPrice: Double) {
                                synchronized(postBidderResultLock) {
                                    // Results arriving after the wait has ended are dropped and
                                    // their bidder destroyed. Checked under the lock, so once the
                                    // result is reported no later success can change the winner.
                                    if (timedOut.get()) {
                                        bidder.destroy()
                                        return
                                    }
                                    // The first success always wins; a later one replaces it only
                                    // with a strictly higher price, so ties keep the earlier
                                    // bidder. The displaced or losing bidder is destroyed, leaving
                                    // one alive.
                                    if (winningBidder == null || bidPrice > winningPrice) {
                                        if (winningBidder != null) {
                                            winningBidder!!.destroy()
                                        }
                                        winningBidder = bidder
                                        winningPrice = bidPrice
                                        winningAdUnitId = innerAdUnit.adUnitId
                                    } else {
                                        bidder.destroy()
                                    }
                                    notifyDone()
                                }
                            }

                            override fun onBidFailure(error: String) {
                                synchronized(postBidderResultLock) {
                                    // Failures after the wait ends don't count down; the bidder is
                                    // destroyed outside the lock in either case.
                                    if (!timedOut.get()) notifyDone()
                                }
                                bidder.destroy()
                            }
                        },
                        jsonPostBidder.adUnitTimeout,
                        requestId,
                        priceToBeat,
                        refreshCount,
                        adType.toInt(),
                    )
                }
            }
            taskBatch.tasks.add(task.setMetaData(""))
        }
        // Callbacks may fire before the wait below; the count check under the lock covers that
        // case.
        taskBatch.start()
        // Wait on allTasksCompletedLock until it has received the notification from all the inner bidders (or until timeout).
        // We will then proceed to return the result from the best bid (out of all inner bidders).
        synchronized(allTasksCompletedLock) {
            try {
                // Blocks the calling thread for at most adUnitTimeout milliseconds. An interrupt
                // is swallowed and treated like a timeout.
                // Skips the wait when every unit already reported (or was skipped) before it.
                if (remainingRunningTasks.get() > 0) allTasksCompletedLock.wait(jsonPostBidder.adUnitTimeout.toLong())
            } catch (e: InterruptedException) {
            } finally {
                // Set in finally, so every way out of the wait, interrupt included, closes the
                // auction before the result is read.
                timedOut.set(true)
            }
        }
        // Reads the winner under the callbacks' lock, so the reported price and ad unit id come
        // from the same bidder.
        synchronized(postBidderResultLock) {
            if (winningBidder != null) {
                (listener as PostBidResponseHandler).completeWithPrice(
                    winningPrice,
                    winningAdUnitId
                )
            } else {
                (listener as PostBidResponseHandler).failWithMessage(AdErrorCode.NETWORK_NO_FILL.toString(), null)
            }
        }
    }

    override fun setPriceToBeat(priceToBeat: Double) {
        this.priceToBeat = priceToBeat
    }

    override fun isInitialized(): Boolean {
        return true
    }

    override fun initialize() {}

    override fun loadAd(events: AdEvents, numberOfNetworks: Int) {
        // Does nothing when the last auction produced no winner.
        if (winningBidder != null) {
            winningBidder!!.loadAd(events, numberOfNetworks)
        }
    }

    override fun destroy() {
        if (winningBidder != null) {
            winningBidder!!.destroy()
        }
    }

    override fun getNetworkName(): String {
        // An empty string when there is no winner.
        return if (winningBidder != null) {
            winningBidder!!.getNetworkName()
        } else {
            ""
        }
    }

    override fun toString(): String {
        return if (winningBidder != null) {
            winningBidder.toString()
        } else {
            ""
        }
    }

    companion object {
        /**
         * Keys read through AdSdk.getDoubleParam: the floor's ceiling, and the threshold above
         * which the floor moves in 10-cent steps.
         */
        const val PRICE_TO_BEAT_MAX_PARAM_KEY: String = "POSTBIDDER_PRICE_TO_BEAT_MAX"
        const val PRICE_TO_BEAT_10_CENT_INTERVALS_PARAM_KEY: String = "POSTBIDDER_PRICE_TO_BEAT_10_CENT_INTERVALS_PARAM_KEY"
    }
}
