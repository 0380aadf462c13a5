/*
 * Runs one deferred action chosen by kind on the object held in info, so a single Runnable type
 * can be posted for many unrelated jobs. Kinds 0 and 1 answer expand and resize callbacks with
 * errors. Kind 3 detaches and releases a video surface, and kind 4 fetches the user agent once and
 * publishes it. Kind 5 loads emoji font metadata and reports the outcome to a callback, and kind 6
 * delivers a bid once. Most other kinds cast info and call a member of a type with it. run keeps
 * no state of its own, so any run-once behaviour comes from flags on the info object.
 */
package app.runnables

import android.os.Trace
import android.util.Log
import android.view.Surface
import android.webkit.WebSettings

import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.MetadataRepo as EmojiMetadata
import app.mraid.ExpandCallback
import app.mraid.ExpandResult
import app.mraid.ResizeCallback
import app.mraid.ResizeResult
import app.persistence.EventStore
import app.player.PlayerImpl
import app.scheduling.StoreTask
import app.typeface.FontFiles
import app.typeface.TypefaceFactory
import app.useragent.UserAgentProvider
import app.util.AwaitableValue
import app.util.ErrorHandler
import app.video.SurfaceOwner

import com.criteo.publisher.L_2
import com.criteo.publisher.logging.LogMessage
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.richmedia.widget.h_2

import io.bidmachine.BidMachineAd
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.g_2
import io.bidmachine.media3.exoplayer.StreamVolumeManager
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.exoplayer.offline.DownloadService
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.media3.ui.DefaultTimeBar
import io.bidmachine.media3.ui.PlayerControlView

import net.pubnative.lite.sdk.network.PNHttpClient
import net.pubnative.lite.sdk.network.PendingRequest
import net.pubnative.lite.sdk.views.PNAPIContentInfoView

import vast.element.IconPresenter

/**
 * kind selects the branch, and info must have the type that branch casts to, or run throws
 * ClassCastException. Any kind outside 0..28 takes the else branch.
 */
class TaskRunnable(val info: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Refuses expansion by handing the callback an error that names the refused command;
            // nothing else is changed.
            0-> {
                (info as ExpandCallback)(
                    ExpandResult.Error(
                        "Interstitial ad can't be expanded",
                        "expand"
                    )
                )
            }
            // Works like kind 0, but for a resize request.
            1-> {
                (info as ResizeCallback)(
                    ResizeResult.Error("Interstitial ad can't be resized", "resize")
                )
            }
            2-> {
                val iconPresenter = info as IconPresenter
                // Cleared before animation is read, so scheduled is already false even when
                // animation is null and the !! below throws NullPointerException.
                iconPresenter.scheduled = false
                Objects.onNotNull(
                    iconPresenter.view,
                    h_2(iconPresenter.animation!!, 5)
                )
            }
            3-> {
                val owner = info as SurfaceOwner
                val surface =
                    owner.surface
                // Every listener must be a PlayerImpl.SurfaceHandler, or the cast throws
                // ClassCastException. Each of those players gets a null video output before the
                // surface is released below, so no player still targets it.
                if (surface != null) {
                    val listeners =
                        owner.listeners
                    val iterator: Iterator<*> =
                        listeners.iterator()
                    while (iterator.hasNext()) {
                        val handler =
                            iterator.next() as PlayerImpl.SurfaceHandler
                        val player = handler.player
                        player.setVideoOutput(null as Surface?)
                    }
                }
                // The texture is released before the surface. Both fields are then set to null, so
                // a second run finds nothing to detach or release.
                val surfaceTexture =
                    owner.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                owner.surfaceTexture = null
                owner.surface = null
            }
            4-> {
                val userAgentGetter =
                    info as UserAgentProvider
                // Only the first run per provider gets past this flag. Later runs do nothing, and
                // they do not count down the latch either.
                if (userAgentGetter.started.compareAndSet(
                        false,
                        true
                    )
                ) {
                    var ua: String? =
                        null
                    // Fallback order is the WebView default, then the http.agent system property,
                    // then an empty string when that property is null or reading it throws.
                    try {
                        ua = WebSettings.getDefaultUserAgent(
                            userAgentGetter.context
                        )
                    } catch (e: Throwable) {
                        userAgentGetter.logger.log(
                            LogMessage(
                                Log.ERROR,
                                "Error during WebView UserAgent get. SDK is falling back to system UserAgent",
                                e,
                                "onErrorGettingWebViewUserAgent"
                            )
                        )
                        try {
                            ua = System.getProperty("http.agent")
                        } catch (e1: Throwable) {
                            ErrorHandler.handle(e1)
                        }
                        if (ua == null) {
                            ua = ""
                        }
                    }
                    val atomicReference =
                        userAgentGetter.userAgentHolder.reference
                    val userAgent =
                        AwaitableValue.Holder(
                            ua
                        )
                    // publish only while no value has been set yet
                    do {
                        // If compareAndSet fails because another holder is already set, get() is
                        // non-null and the loop ends. The existing value is kept and this holder
                        // is dropped.
                        if (atomicReference.compareAndSet(
                                null,
                                userAgent
                            )
                        ) {
                            break
                        }
                    } while (atomicReference.get() == null)
                    // Counted down whether or not this holder was the one published, so waiters
                    // are released either way.
                    userAgentGetter.userAgentHolder.latch.countDown()
                }
            }
            5-> {
                val loader =
                    info as androidx.emoji2.text.f_2.b_2
                val lock = loader.d
                // Nothing is loaded when h is already null. The check is made under lock d, the
                // same lock used later to read h.
                synchronized(lock) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontRequestResult =
                        loader.c()
                    val resultCode = fontRequestResult.resultCode
                    if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized(lock) {}
                    }
                    // Any code other than RESULT_CODE_OK throws, including
                    // RESULT_CODE_FONT_UNAVAILABLE. The catch below then passes that exception to
                    // h.a.
                    if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        throw java.lang.RuntimeException(
                            "fetchFonts result is not OK. (" + resultCode + ")"
                        )
                    }
                    var metadata: EmojiMetadata? = null
                    try {
                        // endSection sits in finally, so the trace section closes even when
                        // building the typeface or mapping the file throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface =
                            TypefaceFactory.impl.createTypeface(
                                loader.a, arrayOf(
                                    fontRequestResult
                                ),
                                0
                            )
                        val file =
                            FontFiles.mapFile(
                                loader.a,
                                fontRequestResult.uri
                            )
                        // A null typeface or a null mapped file is turned into a failure instead
                        // of being passed on.
                        if (file == null || typeface == null) {
                            throw java.lang.RuntimeException("Unable to open file.")
                        }
                        metadata = EmojiMetadata.create(typeface, file)
                    } finally {
                        Trace.endSection()
                    }
                    // h is read again under the lock rather than reused from the first check, and
                    // the call is skipped if h is now null. An exception thrown by h.b lands in
                    // the catch and is then passed to h.a.
                    synchronized(lock) {
                        val callback =
                            loader.h
                        if (callback != null) {
                            callback.b(metadata)
                        }
                    }
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(lock) {
                        val callback =
                            loader.h
                        if (callback != null) {
                            callback.a(t)
                        }
                    }
                    // loader.b() runs on both the success path and the failure path.
                    loader.b()
                }
            }
            6-> {
                val liveCdbCallListener =
                    info as L_2
                // The flag makes delivery happen at most once per listener. A non-null result of
                // source.a(slot) goes to consumer.a, and a null result calls consumer.b instead.
                if (liveCdbCallListener.h.compareAndSet(
                        false,
                        true
                    )
                ) {
                    val consumer =
                        liveCdbCallListener.d
                    val source =
                        liveCdbCallListener.e
                    val slot =
                        liveCdbCallListener.f
                    val bid = source.a(slot)
                    if (bid != null) {
                        consumer.a(bid)
                    } else {
                        consumer.b()
                    }
                    // d is cleared after delivery. Because h stays true, no later run reads d
                    // again.
                    liveCdbCallListener.d = null
                }
            }
            // Kinds 7 through 17 and 19 through 26 only cast info and pass it to a member called
            // on a type. For kind 14 that type is StreamVolumeManager.a_2, and for kind 17 it is
            // DefaultDrmSessionManager.e_2; in the other cases it is the cast type itself.
            7-> {
                val task = info as g_2
                g_2.c(task)
            }
            8-> {
                val ad = info as BidMachineAd.d
                BidMachineAd.d.b(ad)
            }
            9-> {
                val ad = info as InternalGAMAd
                InternalGAMAd.d(ad)
            }
            10-> {
                val ad = info as InternalAd
                InternalAd.a(ad)
            }
            11-> {
                // Kinds 11 to 13 cast to same-named nested types in three versioned packages. Kind
                // 12 calls b, while kinds 11 and 13 call a.
                val loader = info as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.a_2
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.a_2.a(loader)
            }
            12-> {
                val loader = info as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.a_2
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.a_2.b(loader)
            }
            13-> {
                val loader = info as io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.a_2
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.a_2.a(loader)
            }
            14-> {
                val manager = info as StreamVolumeManager
                StreamVolumeManager.a_2.a(manager)
            }
            15-> {
                val collector = info as DefaultAnalyticsCollector
                DefaultAnalyticsCollector.q(collector)
            }
            16-> {
                val reference = info as DefaultDrmSessionManager.c_2
                DefaultDrmSessionManager.c_2.b(reference)
            }
            17-> {
                val session = info as DefaultDrmSession
                DefaultDrmSessionManager.e_2.a(session)
            }
            18-> {
                // Unlike its neighbours, kind 18 calls onPrepared on the callback instance itself.
                val callback = info as HlsSampleStreamWrapper.Callback
                callback.onPrepared()
            }
            19-> {
                val adapter = info as io.bidmachine.media3.exoplayer.mediacodec.c_2
                io.bidmachine.media3.exoplayer.mediacodec.c_2.a(adapter)
            }
            20-> {
                val helper = info as DownloadHelper
                DownloadHelper.e(helper)
            }
            21-> {
                val service = info as DownloadService.b_2
                DownloadService.b_2.a(service)
            }
            22-> {
                val view = info as SphericalGLSurfaceView
                SphericalGLSurfaceView.a(view)
            }
            23-> {
                val timeBar = info as DefaultTimeBar
                DefaultTimeBar.a(timeBar)
            }
            24-> {
                val controlView = info as PlayerControlView
                PlayerControlView.a(controlView)
            }
            25-> {
                val video = info as io.bidmachine.rendering.internal.adform.video.a_2
                io.bidmachine.rendering.internal.adform.video.a_2.x(video)
            }
            26-> {
                val controller = info as io.bidmachine.rendering.internal.controller.e_2.e_3
                io.bidmachine.rendering.internal.controller.e_2.e_3.a(controller)
            }
            27-> {
                // task.store must be an EventStore, or the cast throws ClassCastException. The
                // store is given a new adaptiverendering g_2, built from the task and 26, to
                // execute.
                val task = info as StoreTask
                (task.store as EventStore).execute(
                    io.bidmachine.ads.networks.adaptiverendering.g_2(task, 26)
                )
            }
            28-> {
                val request = info as PendingRequest
                PNHttpClient.a(request)
            }
            else-> {
                val contentInfoView = info as PNAPIContentInfoView
                // Reached by any kind outside 0..28, not only 29.
                contentInfoView.closeLayout()
            }
        }
    }
}
