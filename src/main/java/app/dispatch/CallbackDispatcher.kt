/*
 * Adapts one object to many callback interfaces. Each override casts target to the type that
 * callback expects and passes the callback's arguments to a static helper or to a method on
 * target. Only apply(Any?), onComplete(result, throwable), a() and onTouchExplorationStateChanged
 * branch on kind, because those signatures are shared by several interfaces; every other override
 * ignores it. No state is kept beyond the two constructor values. The caller must therefore pair
 * each target with the kind and interface it will be called through, or the casts throw
 * ClassCastException.
 */
package app.dispatch

import payload.Payload
import payload.PayloadProcessor

import sessions.SessionEvent
import sessions.SessionEventHolder
import sessions.SessionEvents

import receiver.Receiver

import dropdown.AccessibilityHolder
import dropdown.ViewUtils

import media.events.PlayerListener
import com.google.android.exoplayer2.Format as CodecFormat

import reset.ResetListener

import privacy.ConsentListener

import consent.ConsentCallback
import com.google.android.ump.FormError as ConsentError

import app.ipify.IpCallback
import app.ipify.IpLookup

import accessibility.Observer

import notifier.Notifier

import tasks.TripleArgRunnable

import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView

import androidx.lifecycle.Observer as LiveDataObserver

import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.zalbeto.ads.ConsentInfoUpdateFailureTask
import com.zalbeto.utils.RemoteConfig
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.gh
import com.fyber.fairbid.hl
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mb
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.nj
import com.fyber.fairbid.sdk.mediation.adapter.verve.VerveAdapter
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.search.SearchBar
import com.google.firebase.remoteconfig.internal.b_2
import com.google.firebase.remoteconfig.internal.c_2
import com.inmobi.media.J0_2
import com.inmobi.media.K0_2
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.BiFunction
import com.smaato.sdk.ub.UBBid
import com.smaato.sdk.ub.UBBidRequestError
import com.smaato.sdk.ub.UnifiedBidding
import com.smaato.sdk.ub.prebid.PrebidProvider
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector

import events.Listener

import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.FlacStreamMetadata

import kotlin.text.Charsets

import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.db.OnDatabaseResetListener
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs

import media.callbacks.ResultListener

import com.hbb20.CountryCodePicker

import whatsapp.WhatsAppFragment

/**
 * Forwards the callbacks of many listener interfaces to [target];
 * where one method serves several listeners, [kind] picks the call.
 */
class CallbackDispatcher(@JvmField val target: Any, val kind: Int) :
    SettableFuture.Listener<Any?>,
    SuccessContinuation<b_2, c_2.a_2>,
    ConsentListener,
    BinarySearchSeeker.SeekTimestampConverter,
    Observer,
    Listener,
    Receiver,
    OnDatabaseResetListener,
    ResetListener,
    HyBid.InitialisationListener,
    PrebidProvider.PrebidListener,
    PlayerListener,
    ResultListener,
    LiveDataObserver<Boolean>,
    OnSuccessListener<Any?>,
    Notifier,
    BiFunction<Map.Entry<String, String>, String, String>,
    ApsAsyncUtil.ApsExecutionListener<Any?>,
    DTBMRAIDCloseButtonListener,
    ConsentCallback,
    OnCompleteListener<Void>,
    Logger.a_2,
    CountryCodePicker.PhoneNumberValidityChangeListener {

    /**
     * Macro substitution is delegated to MacroInjector.a with target as its receiver; entry and
     * value are passed through unchanged and its string is returned as is.
     */
    override fun apply(entry: Map.Entry<String, String>, value: String): String {
        return MacroInjector.a(target as MacroInjector, entry, value)
    }

    override fun onComplete(task: Task<Void>) {
        // Runs when the fetch-and-activate task finishes, whether it succeeded or failed;
        // RemoteConfig.onFetchAndActivateComplete receives the task itself to read the outcome.
        RemoteConfig.onFetchAndActivateComplete(target as RemoteConfig, task)
    }

    /**
     * Kind 3 only checks the types of target and o and returns o itself; every other kind treats o
     * as a SessionEvent and returns its encoded form as bytes.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            3 -> {
                // These bare casts exist only for their type check: a wrong target or input throws
                // ClassCastException here rather than further on.
                target as PayloadProcessor
                o as Payload?
            }

            else -> {
                val event = o as SessionEvent
                target as SessionEventHolder
                // The encoder turns the event into a string, which is logged under the
                // EventGDTLogger tag and then converted to UTF-8, so the logged text and the
                // returned bytes carry the same content.
                val mData = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                Log.d("EventGDTLogger", "Session Event: $mData")
                mData.toByteArray(Charsets.UTF_8)
            }
        }

    }

    /**
     * Kinds 0, 1, 14, 25 and 26 each route the future's result to their own helper, cast to the
     * result type it expects; any other kind falls to nj.a with an mb result. throwable is
     * forwarded unchanged whether or not result is null.
     */
    override fun onComplete(result: Any?, throwable: Throwable?) {
        when (kind) {
            0 -> MediationManager.a(
                target as MediationManager,
                result as Boolean?,
                throwable
            )

            1 -> AdapterPool.b(
                target as AdapterPool,
                result as Boolean?,
                throwable
            )

            14 -> AdapterStatusRepository.a(
                target as AdapterStatusRepository,
                result as List<Nothing>?,
                throwable
            )
            25 -> gh.a(
                target as gh,
                result as Boolean?,
                throwable
            )

            26 -> hl.a(
                target as hl,
                result as ProgrammaticNetworkInfo?,
                throwable
            )

            else -> nj.a(
                target as nj,
                result as mb?,
                throwable
            )
        }
    }

    /**
     * Kind 27 reads target as mb and every other kind as WaterfallAuditResult; the matching nj.a
     * overload produces the returned string.
     */
    override fun a(): String {
        return when (kind) {
            27 -> nj.a(target as mb)

            else -> nj.a(target as WaterfallAuditResult)
        }
    }

    /**
     * Each connectivity change takes one branch. When online, a public IP request is queued
     * asynchronously with an IpCallback bound to the same lookup. When offline,
     * lookup.startLoading runs instead and no request is sent.
     */
    override fun onChanged(isConnectedToInternet: Boolean) {
        val lookup = target as IpLookup
        if (isConnectedToInternet) {
            lookup.service.getPublicIpAddress()
                .enqueue(IpCallback(lookup))
        } else {
            lookup.startLoading()
        }
    }

    /**
     * Scores a candidate codec against target's format. The MIME check and the support check must
     * both pass: a codec with the format's sample MIME type that fails
     * isFormatFunctionallySupported still scores 0.
     */
    override fun getScore(o: Any?): Int {
        val codecInfo = o as MediaCodecInfo
        val format = target as CodecFormat
        val mimeType = codecInfo.mimeType
        // 1 only when the MIME type matches (directly or via its alternative) and the codec supports the format
        if ((mimeType == format.sampleMimeType || mimeType == MediaCodecUtil.getAlternativeCodecMimeType(format)) &&
            codecInfo.isFormatFunctionallySupported(format)
        ) {
            return 1
        }
        return 0
    }

    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        // target is the consent callback waiting for the update; the failure reports no consent.
        ConsentInfoUpdateFailureTask(error, target as com.zalbeto.ads.ConsentCallback).doTask()
    }

    /**
     * Each database reset also wipes the session impression preferences held by target.
     */
    override fun onDatabaseReset() {
        (target as SessionImpressionPrefs).nukePrefs()
    }

    override fun onExecutionCompleted(result: ApsResult, response: Any?) {
        // response may be null; it is cast to AdRegistration? and passed with the result to Aps.a,
        // together with the initialization listener held in target.
        Aps.a(
            target as ApsInitializationListener,
            result,
            response as AdRegistration?
        )
    }

    override fun onInitialisationFinished(success: Boolean) {
        // The initialisation outcome is handed to VerveAdapter.a with target as the adapter; false
        // is forwarded the same way as true.
        VerveAdapter.a(target as VerveAdapter, success)
    }

    override fun onPrebidResult(bid: UBBid?, error: UBBidRequestError?) {
        // bid and error may each be null. They are bundled with target into a TripleArgRunnable of
        // kind 8 and posted through Threads.runOnUi, so the listener is reached from the UI thread
        // rather than the thread that delivered the result.
        Threads.runOnUi(TripleArgRunnable(target as UnifiedBidding.PrebidListener, bid, error, 8))
    }

    override fun onSuccess(result: Any?) {
        // The success result is passed uncast, so K0_2.a receives whatever type the task produced.
        K0_2.a(
            target as J0_2,
            result
        )
    }

    /**
     * Kind 5 mirrors the touch-exploration state into the search bar's focusable-in-touch-mode
     * flag; any other kind adjusts the holder's icon instead.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {

            5 -> (target as SearchBar).setFocusableInTouchMode(enabled)

            else -> {
                val holder = target as AccessibilityHolder
                val textView: AutoCompleteTextView? = holder.autoCompleteTextView
                // Only a present, non-editable text view changes the icon. With exploration on,
                // the icon is hidden from accessibility services; with it off, the icon is
                // exposed. An editable or missing view leaves the icon as it was.
                if (textView != null && !ViewUtils.isEditable(textView)) {
                    holder.iconView.setImportantForAccessibility(if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                }
            }
        }
    }

    override fun then(container: b_2): Task<c_2.a_2> {
        // container is ignored; the continuation returns an already completed task whose result is
        // target, so the chained task resolves without further waiting.
        return Tasks.forResult(target as c_2.a_2)
    }


    override fun timeUsToTargetTime(timeUs: Long): Long {
         // The seeker works in FLAC sample numbers, so a target time in microseconds becomes the
         // sample number that the stream metadata computes for it.
         return  (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun useCustomButtonUpdated() {
        // A change in custom close-button use is forwarded to ApsInterstitialActivity.a with
        // target as the activity.
        ApsInterstitialActivity.a(target as ApsInterstitialActivity)
    }

    /**
     * Kind 10: the country-code picker reports whether the typed number is valid for the chosen
     * country; WhatsAppFragment only sends to a valid number.
     */
    override fun onValidityChanged(isValidNumber: Boolean) {
        (target as WhatsAppFragment).validPhone = isValidNumber
    }
}
