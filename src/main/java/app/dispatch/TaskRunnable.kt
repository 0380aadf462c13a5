/*
 * Defers one of many unrelated calls behind a single Runnable. The constructor stores kind, target
 * and argument, and run casts target and argument to the types that kind needs before making the
 * call. Most kinds forward to a static helper. Kinds 2, 5, 14, 16 and 17 carry their own logic: a
 * delayed ContextRunnable post, view tagging, rating feedback, the settings exit and seek-map
 * handling. Nothing is kept between runs, so running an instance twice repeats its call, and a
 * mismatched kind and argument fail with ClassCastException only once run executes.
 */
package app.dispatch

import startup.ContextRunnable

import tags.TagHolder

import app.listeners.SettingsExitAdCallback

import app.openad.ActivityHelper

import androidx.core.content.res.ResourcesCompat

import media.events.ExtractorPeriod
import media.events.ProgressSink

import android.app.ApplicationExitInfo
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.profileinstaller.ProfileInstallerInitializer

import com.example.statussaver.view.MainActivity
import com.example.statussaver.view.activity.SettingsActivity
import com.fyber.fairbid.ads.mediation.MediationStartedListener
import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.e_2
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.mediation.FairBidListenerHandler
import com.fyber.fairbid.sdk.mediation.adapter.google.GoogleBaseNetworkAdapter
import com.fyber.fairbid.sdk.mediation.adapter.hyprmx.HyprmxAdapter
import com.fyber.fairbid.sdk.mediation.adapter.ironsource.IronSourceAdapter
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.B6_2
import com.inmobi.media.G0_2
import com.inmobi.media.Gb
import com.inmobi.media.H1_2
import com.inmobi.media.Kb
import com.inmobi.media.N0_2
import com.inmobi.media.S9_2
import com.inmobi.media.V6
import com.inmobi.media.h1_2
import com.inmobi.media.kc
import com.inmobi.media.qb
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.nativead.repository.NativeAdRepository
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications

import java.util.Random

import kotlin.jvm.functions.Function0

import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider

import com.google.android.exoplayer2.extractor.SeekMap.Unseekable as UnknownDurationSeekMap
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.C

/** Runnable whose [kind] picks the call made with [target] and [argument]. */
class TaskRunnable(val kind: Int, val target: Any, val argument: Any?) :
    Runnable {

    /**
     * Unlisted kinds fall to the else branch, which casts to V6 and kc, so an unknown kind is not
     * skipped but throws unless its types happen to match that branch.
     */
    override fun run() {
       when(kind){

           0 -> MediationManager.a(target as MediationManager, argument as PauseSignal)
           1 -> MediationManager.a(target as MediationManager, argument as Context)
           2 -> {
               var handler: Handler
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                   // From API 28 an asynchronous handler on the main looper is used, whose
                   // messages are not held back by synchronization barriers; older versions use a
                   // plain main-thread handler.
                   handler = Handler.createAsync(Looper.getMainLooper())
               } else {
                   handler = Handler(Looper.getMainLooper())
               }
               // 5 s plus up to 1 s of random jitter
               val randomDelay = Random().nextInt(1000.coerceAtLeast(1))


               // nextInt(1000) yields 0 to 999, so the delay is 5000 to 5999 ms; a draw of 437
               // posts the ContextRunnable after 5437 ms.
               handler.postDelayed(ContextRunnable(argument as Context, 0), randomDelay + 5000L)

           }
           // The image view and the bitmap are both nullable and reach NativeAdRepository.t
           // exactly as given.
           3 -> NativeAdRepository.t(target as ImageView?, argument as Bitmap?)
           4 -> FairBidListenerHandler.a(target as MediationStartedListener, argument as NetworkAdapter)
           5 -> {
               target as TagHolder
               var array = argument as Array<View>
               // -1 marks a tag id as unset; when the id is set, every view gets the current
               // System.nanoTime() under the timestamp id.
               if (target.timestampTagId != -1) {
                   for (view in array) {
                       view.setTag(target.timestampTagId, System.nanoTime())
                   }
               }
               // Clearing runs after stamping, so if both ids were equal the timestamp just
               // written would be removed again.
               if (target.clearedTagId != -1) {
                   for (view in array) {
                       view.setTag(target.clearedTagId, null)
                   }
               }
           }
           6 -> GoogleBaseNetworkAdapter.a(target as e_2, argument as GoogleBaseNetworkAdapter)
           // Kind 7 reports a possibly null request error to one listener; kind 8 hands a consumer
           // of listeners to the notifications object.
           7 -> RewardedAdEventListenerNotifications.j(target as EventListener, argument as RewardedRequestError?)
           8 -> RewardedAdEventListenerNotifications.i(target as RewardedAdEventListenerNotifications, argument as Consumer<EventListener?>)
           9 -> HyprmxAdapter.a(target as e_2, argument as HyprmxAdapter)
           10 -> ReportingController.b(target as ReportingController, argument as ReportingEvent?)
           11 -> ReportingController.a(target as ReportingController, argument as ReportingTracker?)
           12 -> IronSourceAdapter.a(target as IronSourceAdapter, argument as e_2)
           13 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
           14 -> {
               target as MainActivity
               argument as Dialog
               // a high rating opens the store page, otherwise the user is thanked once
               if (target.ratingValue > 3.5) {
                   try {
                       val intent = Intent(
                           Intent.ACTION_VIEW,
                           Uri.parse("market://details?id=" + target.getPackageName())
                       )
                       // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT
                       // with MULTIPLE_TASK opens it as a separate task.
                       intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                       try {
                           target.startActivity(intent)
                       } catch (e: ActivityNotFoundException) {
                           // When no app handles the market scheme, the web store page is opened
                           // instead and the dialog is dismissed; any other failure, including one
                           // in this fallback, is swallowed by the outer catch.
                           target.startActivity(
                               Intent(
                                   Intent.ACTION_VIEW,
                                   Uri.parse("http://play.google.com/store/apps/details?id=" + target.getPackageName())
                               )
                           )
                           argument.dismiss()
                       }
                   } catch (e: Exception) {
                   }
               } else {
                   // isThanksShown is set on every call that reaches this branch, so the thanks toast
                   // appears at most once per activity instance.
                   if (!target.isThanksShown) {
                       Toast.makeText(target, "Thank You For Feedback", Toast.LENGTH_SHORT).show()
                   }
                   target.isThanksShown = true
               }
           }
           15 -> MRAIDNativeFeatureProvider.b(target as MRAIDNativeFeatureProvider, argument as String)
           16 -> {
               val settingsActivity = target as SettingsActivity
               // Nothing happens once the activity is finishing; isFinishing is checked again
               // after the dialog is dismissed, before navigating.
               if (!settingsActivity.isFinishing) {
                   argument as Dialog
                   argument.dismiss()
                   // When an ad is ready it is shown with a SettingsExitAdCallback bound to this
                   // activity; otherwise the user goes straight to the main screen.
                   if (ActivityHelper.isReady()) {
                       ActivityHelper.show(settingsActivity, SettingsExitAdCallback(settingsActivity))
                   } else if (!settingsActivity.isFinishing) {
                       settingsActivity.navigateToMain()
                   }
               }
           }
           17 -> {
               target as ExtractorPeriod
               val seekMap = argument as SeekMap
               // With ICY headers present, the stored map is replaced by an unseekable one of
               // unset duration. durationUs and the seekable flag reported below still come from
               // the original map.
               target.seekMap = if (target.icyHeaders == null) {
                   seekMap
               } else {
                   UnknownDurationSeekMap(C.TIME_UNSET)
               }
               target.durationUs = seekMap.durationUs
               // Live requires both an unknown length and no duration from the map. For example,
               // isLengthKnown false with durationUs C.TIME_UNSET gives isLive true and the
               // progressive-live data type, while a known length always gives DATA_TYPE_MEDIA.
               target.isLive = !target.isLengthKnown && seekMap.durationUs == C.TIME_UNSET
               target.dataType = if (target.isLive) C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE else C.DATA_TYPE_MEDIA
               (target.listener as ProgressSink).onSourceInfoRefreshed(
                   target.durationUs,
                   seekMap.isSeekable,
                   target.isLive
               )

               // The listener is told about the source before preparation is attempted;
               // maybeFinishPrepare runs only while not yet prepared, so later seek maps only
               // refresh the reported info.
               if(!target.prepared){
                   target.maybeFinishPrepare()
               }
           }
           // Kinds 18 to 28 forward target and argument to their helpers, using nullable casts
           // where the helper accepts null; kinds 22 to 26 share Kb.a overloads that are told
           // apart by argument type.
           18 -> InMobiBanner.a(target as InMobiBanner, argument as Function0<Unit>?)
           19 -> B6_2.a(target as H1_2, argument as B6_2?)
           20 -> G0_2.a(target as G0_2, argument as ApplicationExitInfo?)
           21 -> Gb.a(target as Gb, argument)
           22 -> Kb.a(target as Kb, argument as h1_2?)
           23 -> Kb.a(target as Kb, argument as qb?)
           24 -> Kb.a(target as Kb, argument as ByteArray?)
           25 -> Kb.a(target as Kb, argument as AdMetaInfo?)
           26 -> Kb.a(target as Kb, argument as String?)
           // Kind 27 reverses the usual roles: target is the Context and argument is the N0_2
           // instance.
           27 -> N0_2.a(target as Context, argument as N0_2)
           28 -> S9_2.a(target as S9_2, argument as String?)
           else ->   V6.a(target as V6, argument as kc)
       }
    }
}
