/*
 * Bids for RenlaRix ads through a hand-built OpenRTB request, then renders whatever the winning
 * bid carries. getBid moves to a private HandlerThread and fetches a bidding token. It lets
 * OpenRTBAdRequestFactory build the device object, then adds the token, floor, slot and consent
 * data, posts the request with OkHttp and reports the first bid's price to the
 * BidResponseListener2. The kept bid and typeAndSize live on the instance, so loadAd and
 * notifyLoss rely on an earlier successful getBid on the same object. destroy releases the ad
 * objects that loadAd created.
 */
package com.zalbeto.ads.api.bidder

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.widget.FrameLayout
import com.zalbeto.ads.AdLooperSetup
import com.zalbeto.ads.AdSdk
import com.zalbeto.ads.BidResponseListener2
import com.zalbeto.ads.CollectionValidator
import com.zalbeto.ads.ConsentHelper
import com.zalbeto.ads.DisplayUtils
import com.zalbeto.ads.SafeTask
import com.zalbeto.ads.StringChecks
import com.zalbeto.ads.api.AdErrorCode
import com.zalbeto.ads.api.AdTypeAndSize
import com.zalbeto.ads.api.Constants
import com.zalbeto.ads.api.InterstitialAdWrapper
import com.zalbeto.ads.api.LogLevel
import com.zalbeto.ads.api.models.JSONBidder
import com.zalbeto.ads.interfaces.AdEvents
import com.zalbeto.ads.interfaces.ConsentStatus
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixSettings
import com.renlarix.sdk.SdkInitListener
import com.renlarix.sdk.internal.TokenGeneratorListener
import net.pubnative.lite.sdk.models.AdRequest
import net.pubnative.lite.sdk.models.AdRequestFactory
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.models.OpenRTBAdRequestFactory
import net.pubnative.lite.sdk.models.request.OpenRTBAdRequest
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Bidder that gets a RenlaRix bidding token, builds and posts its own OpenRTB request, keeps the
 * first returned bid, and later loads the ad from that bid's ext.signaldata.
 */
open class RenlaRixBidder : DefaultSimpleBidder() {

    /**
     * Set only when an auction response carries a bid: it takes the first bid of the first
     * seatbid. loadBannerAd, loadInterstitialAd and notifyLoss all read it, and a later auction
     * that fails does not clear it.
     */
    private var bid: OpenRTBJsonObjects.Bid? = null
    /**
     * Created by loadBannerAd. destroy tears it down on the main thread and then sets the field to
     * null.
     */
    private var renlaRixBannerAd: com.renlarix.sdk.RenlaRixBannerAd? = null
    /**
     * The wrapper's show and destroy reach the SDK interstitial through this field, not through a
     * captured local.
     */
    private var renlaRixInterstitialAd: com.renlarix.sdk.RenlaRixInterstitialAd? = null
    /**
     * This is the object handed to every interstitial callback on adEvents. destroy calls its
     * destroy and then drops it.
     */
    private var interstitialAdWrapper: InterstitialAdWrapper? = null

    /**
     * Chosen from jsonBidder.adType while the request is built: 1 gives BANNER_320X50, 2 gives
     * BANNER_300X250 and 4 gives INTERSTITIAL. loadBannerAd uses it to pick the SDK banner size,
     * and it is also passed to impression and click logging.
     */
    private var typeAndSize: AdTypeAndSize? = null

    /**
     * The privacy preferences carry the IAB consent string read from AdSdk.application, and the
     * token request carries AdSdk.testMode. The listener receives either the token or a failure
     * message, and getBid handles both.
     */
    private fun getBiddingToken(biddingTokenRequestListener: TokenGeneratorListener) {
        val builder = com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences.Builder()
        val iabConsentString = ConsentHelper.getIabConsentString(AdSdk.application)
        builder.setIabConsentString(iabConsentString)
        com.renlarix.sdk.internal.RenlaRixBiddingTokenProvider.getToken(
            com.renlarix.sdk.internal.RenlaRixBiddingTokenRequest(
                builder.build(),
                AdSdk.testMode
            ),
            getSafeContext(context),
            biddingTokenRequestListener
        )
    }

    /**
     * The base class is torn down first. The SDK objects are then released on the main thread,
     * with the banner destroyed before its listener is cleared and the field is emptied.
     */
    override fun destroy() {
        super.destroy()
        AdSdk.runOnMainThread(object : SafeTask() {
            override fun doTask() {
                if (renlaRixBannerAd != null) {
                    renlaRixBannerAd!!.destroy()
                    renlaRixBannerAd!!.setListener(null)
                    renlaRixBannerAd = null
                }
                if (interstitialAdWrapper != null) {
                    interstitialAdWrapper!!.destroy()
                    interstitialAdWrapper = null
                }
            }

            // Any throwable from the teardown is dropped here, so a failing SDK destroy never
            // reaches the caller of destroy.
            override fun handleException(throwable: Throwable) {}
        })
    }

    /**
     * Returns false at once if the base class rejects the call or if the partner id is missing. In
     * the second case it also reports ADAPTER_CONFIGURATION_ERROR. Otherwise it returns true
     * straight away, and the outcome arrives later through exactly one of the listener callbacks.
     */
    override fun getBid(
        context: Context, jsonBidder: JSONBidder, bidResponseListener: BidResponseListener2, bidTimeoutMs: Long,
        requestId: String, refreshCount: Int
    ): Boolean {

        if (!super.getBid(
                context,
                jsonBidder,
                bidResponseListener,
                bidTimeoutMs,
                requestId,
                refreshCount
            )
        ) {
            return false
        }

        // The partner id is appended to the endpoint URL later. Checking it here fails the bid
        // before any thread or network work starts.
        val sspPartnerId = AdSdk.getStringParam(SSP_PARTNER_ID_PARAM_KEY)
        if (StringChecks.isEmpty(sspPartnerId)) {
            bidResponseListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString())
            return false
        }

        // The thread is created the first time handlerThread is null and reused after that. Its
        // looper goes through AdLooperSetup before the Handler is built on it.
        if (handlerThread == null) {
            handlerThread = HandlerThread(RenlaRixBidder::class.java.toString())
            handlerThread!!.start()
            AdLooperSetup.configure(handlerThread!!.looper)
            handler = Handler(handlerThread!!.looper)
        }
        handler.post(object : Runnable {
            // This posts generating bid requests onto our thread.
            override fun run() {
                getBiddingToken(object : TokenGeneratorListener {
                    override fun onTokenGenerated(token: String) {
                        // The token callback is posted back onto handler. This keeps request
                        // building and the blocking HTTP call on the bidder thread.
                        handler.post(object : Runnable {
                            override fun run() {
                                // Only the device object of the request this factory creates is
                                // copied into the outgoing request. The impression, size and flags
                                // are all built by hand below.
                                OpenRTBAdRequestFactory().createAdRequest(
                                    token,
                                    jsonBidder.adUnitId,
                                    AdSize.SIZE_300x50,
                                    false,
                                    false,
                                    object : AdRequestFactory.Callback {
                                        override fun onRequestCreated(adRequest: AdRequest?) {
                                            val request = adRequest as OpenRTBAdRequest
                                            val imp = OpenRTBJsonObjects.Imp()
                                            imp.id = "1"
                                            imp.tagid = jsonBidder.adUnitId
                                            // Worked example: with minFloor 0 and the floor param
                                            // set to 0.5, the impression gets bidfloor 0.5 in USD.
                                            // If both values are zero or below, no floor fields
                                            // are sent.
                                            var currentMinFloor: Double = minFloor
                                            if (currentMinFloor <= 0) {
                                                currentMinFloor =
                                                    AdSdk.getDoubleParam(FLOOR_PRICE_PARAM_KEY)
                                            }
                                            if (currentMinFloor > 0) {
                                                imp.bidfloor = currentMinFloor
                                                imp.bidfloorcur = "USD"
                                            }

                                            val adType = jsonBidder.adType
                                            // Type 0 fails the bid as a configuration error,
                                            // without any network call. Types 1 and 2 add a single
                                            // banner format and type 4 marks the impression as
                                            // interstitial. Any other value sends the impression
                                            // with neither banner nor instl set and leaves
                                            // typeAndSize as it was.
                                            if (adType == 0) {
                                                bidResponseListener.onBidFailure(
                                                    AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString()
                                                )
                                                return
                                            } else if (adType == 1) {
                                                imp.instl = 0
                                                val banner = OpenRTBJsonObjects.Banner()
                                                val format = OpenRTBJsonObjects.Format()
                                                format.h = 50
                                                format.w = 320
                                                banner.format = listOf(format)
                                                imp.banner = banner
                                                typeAndSize = AdTypeAndSize.BANNER_320X50
                                            } else if (adType == 2) {
                                                imp.instl = 0
                                                val banner = OpenRTBJsonObjects.Banner()
                                                val format = OpenRTBJsonObjects.Format()
                                                format.h = 250
                                                format.w = 300
                                                banner.format = listOf(format)
                                                imp.banner = banner
                                                typeAndSize = AdTypeAndSize.BANNER_300X250
                                            } else if (adType == 4) {
                                                imp.instl = 1
                                                typeAndSize = AdTypeAndSize.INTERSTITIAL
                                            }

                                            try {
                                                // The bidding token travels inside the request as
                                                // user.data[0].segment[0].signal.
                                                val user = OpenRTBJsonObjects.User()

                                                val segment = OpenRTBJsonObjects.Segment()
                                                segment.signal = token

                                                val datum = OpenRTBJsonObjects.Datum()

                                                datum.segment = listOf(segment)

                                                user.data = listOf(datum)

                                                val app = OpenRTBJsonObjects.App()
                                                app.bundle = AdSdk.getStringParam(BUNDLE_PARAM_KEY)

                                                val otbRequest = OpenRTBJsonObjects.Request()
                                                otbRequest.at = OpenRTBJsonObjects.AT_VALUE
                                                otbRequest.tmax = OpenRTBJsonObjects.TMAX_VALUE

                                                val regs = OpenRTBJsonObjects.Regs()
                                                val regsExt = OpenRTBJsonObjects.Regs.Ext()
                                                // us_privacy and ccpa are fixed values. Only gdpr
                                                // and the user consent below depend on
                                                // AdSdk.consentStatus.
                                                regsExt.us_privacy = "1---"
                                                regsExt.ccpa = 0
                                                // With PERSONALIZED consent, gdpr is 1 and the IAB
                                                // consent string goes into user.ext. Any other
                                                // status sends gdpr 0 and no user.ext.
                                                if (AdSdk.consentStatus == ConsentStatus.PERSONALIZED) {
                                                    regsExt.gdpr = 1
                                                    val iabConsentString =
                                                        ConsentHelper.getIabConsentString(context)
                                                    val userExt = OpenRTBJsonObjects.User.Ext()
                                                    userExt.consent = iabConsentString
                                                    user.ext = userExt
                                                } else {
                                                    regsExt.gdpr = 0
                                                }
                                                regs.ext = regsExt

                                                // Each auction gets a fresh random request id.
                                                otbRequest.id = UUID.randomUUID().toString()
                                                otbRequest.imp = listOf(imp)
                                                otbRequest.device = request.device
                                                otbRequest.app = app
                                                otbRequest.user = user
                                                otbRequest.regs = regs

                                                // A non-empty preferredCountry is written into the
                                                // device IP: a value containing ':' goes into the
                                                // IPv6 field, and anything else goes into the IPv4
                                                // field. An empty value clears the IPv4 field taken
                                                // from the factory's device.
                                                val preferredCountry = AdSdk.preferredCountry
                                                if (StringChecks.isNonEmpty(preferredCountry)) {
                                                    if (preferredCountry.indexOf(':') < 0) {
                                                        otbRequest.device.setIp(
                                                            preferredCountry
                                                        ) // IPv4 Address
                                                    } else {
                                                        otbRequest.device.setIpv6(
                                                            preferredCountry
                                                        ) // IPv6 Address
                                                    }
                                                } else {
                                                    otbRequest.device.setIp(null)
                                                }

                                                // A new client is built for every auction, so
                                                // nothing is pooled between bids.
                                                val client: OkHttpClient = OkHttpClient()

                                                // Serialized with a default ObjectMapper. The pretty
                                                // printer only adds whitespace to the body.
                                                val mapper = ObjectMapper()
                                                val formatedJson =
                                                    mapper.writer().withDefaultPrettyPrinter()
                                                        .writeValueAsString(otbRequest)

                                                val body =
                                                    formatedJson.toRequestBody(
                                                        "application/json; charset=utf-8".toMediaType()
                                                    )

                                                val requestBuilder = Request.Builder()
                                                // The endpoint param, if set, replaces the default
                                                // endpoint, and the partner id is appended as-is.
                                                // For example, partner id 42 gives the default
                                                // endpoint followed by 42.
                                                requestBuilder.url((AdSdk.getStringParam(ENDPOINT_PARAM_KEY) ?: ENDPOINT) + sspPartnerId)
                                                requestBuilder.method("POST", body)

                                                // Use a builder class to build the final request
                                                val restRequest = requestBuilder.build()

                                                // execute blocks the handler thread until the
                                                // response arrives, and use closes the response on
                                                // every path. A non-2xx status, a missing body or an
                                                // empty seatbid all fall through to the
                                                // NETWORK_INVALID_STATE failure.
                                                client.newCall(restRequest).execute().use { response ->
                                                    if (response.isSuccessful) {
                                                        val responseBody = response.body
                                                        // successful request
                                                        if (responseBody != null) {
                                                            val responseJson = String(responseBody.bytes())
                                                            // The reader is lenient: unknown properties are
                                                            // ignored and unquoted field names are accepted.
                                                            // registerKotlinModule lets Jackson build the Kotlin
                                                            // response classes.
                                                            val bidMapper = ObjectMapper()
                                                            bidMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                                                            bidMapper.configure(
                                                                DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                                                                false
                                                            )
                                                            bidMapper.configure(
                                                                JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES,
                                                                true
                                                            )
                                                            val reader = bidMapper.registerKotlinModule()
                                                                .reader()
                                                            val otbResponse =
                                                                reader.readValue(
                                                                    responseJson,
                                                                    OpenRTBJsonObjects.Response::class.java
                                                                )
                                                            // No prices are compared: the first seatbid and its
                                                            // first bid win.
                                                            if (otbResponse != null && CollectionValidator.isNotEmpty(
                                                                    otbResponse.seatbid
                                                                )
                                                            ) {
                                                                val seatbid = otbResponse.seatbid[0]
                                                                if (seatbid != null && CollectionValidator.isNotEmpty(
                                                                        seatbid.bid
                                                                    )
                                                                ) {
                                                                    // The bid and its price are stored before success is
                                                                    // reported, so loadAd and notifyLoss can use them.
                                                                    // The return leaves onRequestCreated from inside the
                                                                    // inline use block, which skips the failure call
                                                                    // below.
                                                                    bid = seatbid.bid[0]
                                                                    price = bid!!.price
                                                                    bidResponseListener.onBidSuccess(bid!!.price)
                                                                    return
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Send failure message (no bid)
                                                    bidResponseListener.onBidFailure(AdErrorCode.NETWORK_INVALID_STATE.toString())
                                                }
                                            } catch (e: Exception) {
                                                // Failures in building, sending or parsing are
                                                // logged at debug level and reported with the
                                                // exception message, which may be null.
                                                AdSdk.log(LogLevel.DEBUG, RenlaRixBidder::class.java, e)
                                                bidResponseListener.onBidFailure(e.message)
                                            }
                                        }
                                    }
                                )
                            }
                        })
                    }

                    // A token failure ends the auction before any request is built, and its
                    // message is passed on unchanged.
                    override fun onTokenGenerationFailed(exceptionMessage: String) {
                        bidResponseListener.onBidFailure(exceptionMessage)
                    }
                })
            }
        })
        // true only means the auction was scheduled on the bidder thread.
        return true
    }

    override fun getBidWithFloor(
        context: Context,
        jsonBidder: JSONBidder,
        bidResponseListener: BidResponseListener2,
        bidTimeoutMs: Long,
        requestId: String,
        minPrice: Double,
        refreshCount: Int,
        adType: Int
    ) {
        // The floor is stored before getBid so the posted task can read it. It stays on this
        // instance for later getBid calls.
        minFloor = minPrice
        getBid(context, jsonBidder, bidResponseListener, bidTimeoutMs, requestId, refreshCount)
    }

    /**
     * This name is reported with impressions and clicks, and it is also the prefix of the
     * duplicate-impression event.
     */
    override fun getNetworkName(): String {
        return "renlarixSDK"
    }

    override fun initialize() {
        initializeNetwork()
    }

    /**
     * The flag lives in the companion object, so one initialization covers every instance.
     */
    override fun isInitialized(): Boolean {
        return networkInitialized.get()
    }

    /**
     * Without a stored bid the banner fails at once with AD_SHOW_ERROR and no SDK object is
     * created. Any typeAndSize other than BANNER_320X50 gets the 300x250 SDK size.
     */
    private fun loadBannerAd(adEvents: AdEvents) {
        if (bid == null) {
            adEvents.onBannerAdFailed(null, AdErrorCode.AD_SHOW_ERROR)
            return
        }
        val bannerAd = RenlaRixBannerAd(
            getSafeContext(context),
            jsonBidder.adUnitId,
            if (typeAndSize == AdTypeAndSize.BANNER_320X50) com.renlarix.sdk.RenlaRixBannerAd.AdSize.BANNER_320x50 else com.renlarix.sdk.RenlaRixBannerAd.AdSize.BANNER_300x250
        )
        bannerAd.setMuted(true)
        renlaRixBannerAd = bannerAd
        bannerAd.setListener(object : RenlaRixBannerAd.Listener {
            override fun onAdLoaded() {
                // If the bidder was destroyed while the load was in flight, the ad is released and
                // adEvents hears nothing.
                if (isDestroyed) {
                    renlaRixBannerAd!!.destroy()
                    renlaRixBannerAd!!.setListener(null)
                } else {
                    val resources = renlaRixBannerAd!!.resources
                    val width: Int
                    val height: Int
                    // The layout size follows jsonBidder.adType, not typeAndSize. Type 1 gets
                    // 320x50 dp and every other banner type gets 300x250 dp, converted to pixels
                    // with the view's resources.
                    if (jsonBidder.adType == 1) {
                        width = DisplayUtils.dpToPx(320f, resources).toInt()
                        height = DisplayUtils.dpToPx(50f, resources).toInt()
                    } else {
                        width = DisplayUtils.dpToPx(300f, resources).toInt()
                        height = DisplayUtils.dpToPx(250f, resources).toInt()
                    }
                    val params = FrameLayout.LayoutParams(width, height)
                    renlaRixBannerAd!!.layoutParams = params
                    adEvents.onBannerAdLoaded(renlaRixBannerAd, jsonBidder.isCallappDisableRefresh)
                }
            }

            override fun onAdNotFilled() {
                adEvents.onBannerAdFailed(renlaRixBannerAd, AdErrorCode.AD_SHOW_ERROR)
            }

            override fun onAdExpired() {}
            override fun onAdRendered() {
                // getAndSet lets only the first render log an impression. Later renders log a
                // duplicate-impression event instead.
                if (!impressionFired.getAndSet(true)) {
                    AdSdk.logImpression(
                        networkName, jsonBidder.adUnitId,
                        price, typeAndSize, requestId, refreshCount
                    )
                } else {
                    AdSdk.logEvent(
                        Constants.AD, networkName + Constants.DUPLICATE_IMPRESSION,
                        jsonBidder.adUnitId
                    )
                }
            }

            override fun onAdCollapsed() {}
            override fun onAdError(adError: AdError) {
                adEvents.onBannerAdFailed(renlaRixBannerAd, AdErrorCode.AD_SHOW_ERROR)
            }

            override fun onAdExpanded() {}
            override fun onAdClicked() {
                AdSdk.logClick(networkName, jsonBidder.adUnitId, typeAndSize, requestId, refreshCount)
            }
        })
        // Loading starts only after the listener is attached, so no early callback is missed.
        bannerAd.loadAdFromBiddingToken(bid!!.ext.signaldata)
    }

    private fun loadInterstitialAd(adEvents: AdEvents) {
        // The wrapper is created before the SDK ad so the listener callbacks below can pass it to
        // adEvents.
        interstitialAdWrapper = object : InterstitialAdWrapper(adExpireMS) {
            override fun destroy() {
                renlaRixInterstitialAd!!.setListener(null)
            }

            // If there is no SDK ad, show reports a failure instead of doing nothing.
            override fun show() {
                if (renlaRixInterstitialAd != null) {
                    renlaRixInterstitialAd!!.showAd()
                } else {
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR)
                }
            }
        }
        val interstitialAd =
            RenlaRixInterstitialAd(getSafeContext(context), jsonBidder.adUnitId)
        interstitialAd.setMuted(true)
        renlaRixInterstitialAd = interstitialAd
        interstitialAd.setListener(object : com.renlarix.sdk.RenlaRixInterstitialAd.Listener {
            override fun onAdLoaded() {
                adEvents.onInterstitialLoaded(interstitialAdWrapper)
            }

            // A not-filled interstitial fails the load; an expired one sends no callback to
            // adEvents.
            override fun onAdNotFilled() {
                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.FULLSCREEN_LOAD_ERROR)
            }

            override fun onAdExpired() {}

            // Unlike the banner, this path has no duplicate guard: each render logs an impression
            // and reports the ad as shown.
            override fun onAdRendered() {
                AdSdk.logImpression(
                    networkName, jsonBidder.adUnitId,
                    price, AdTypeAndSize.INTERSTITIAL, requestId, refreshCount
                )
                adEvents.onInterstitialShown(interstitialAdWrapper)
            }

            override fun onAdClicked() {
                AdSdk.logClick(networkName, jsonBidder.adUnitId, AdTypeAndSize.INTERSTITIAL, requestId, refreshCount)
                adEvents.onInterstitialClicked(interstitialAdWrapper)
            }

            override fun onAdClosed() {
                adEvents.onInterstitialDismissed(interstitialAdWrapper)
            }

            override fun onAdError(adError: AdError) {
                adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.FULLSCREEN_LOAD_ERROR)
            }
        })
        // The ad is loaded from the signaldata string carried in the stored bid's ext.
        interstitialAd.loadAdFromBiddingToken(bid!!.ext.signaldata)
    }

    /**
     * Types 1 and 2 load a banner and type 4 loads an interstitial. Any other type starts no load
     * and sends no callback.
     */
    override fun loadAd(adEvents: AdEvents, numberOfNetworks: Int) {
        val adType = jsonBidder.adType
        if (adType == 1 || adType == 2) {
            loadBannerAd(adEvents)
        } else if (adType == 4) {
            loadInterstitialAd(adEvents)
        }
    }

    /**
     * Does nothing when no bid was received or the bid has no lurl. Example: winningPrice
     * 1.25 replaces ${AUCTION_PRICE} with "1.25", and ${AUCTION_LOSS} is replaced with 102.
     */
    override fun notifyLoss(winningPrice: Double, networkNameWinner: String?) {
        if (bid == null) {
            return
        }
        val lnUrl = bid!!.lurl
        if (StringChecks.isNonEmpty(lnUrl)) {
            val client = OkHttpClient()
            val notifyLostUrl = bid!!.lurl
                .replace("\${AUCTION_PRICE}", winningPrice.toString())
                .replace("\${AUCTION_LOSS}", "102")
            val requestBuilder = Request.Builder()
            requestBuilder.url(notifyLostUrl)
            val request = requestBuilder.build()
            try {
                // This is a blocking call on the caller's thread. The response is closed at once
                // and its body is ignored, and I/O errors are only logged.
                client.newCall(request).execute().close()
            } catch (e: IOException) {
                AdSdk.log(LogLevel.DEBUG, RenlaRixBidder::class.java, e)
            }
        }
    }

    override fun toString(): String {
        return "RenlaRixBidder{" +
                ", renlaRixBannerAd=" + (if (renlaRixBannerAd != null) jsonBidder.adUnitId else null) +
                ", renlaRixInterstitialAd=" + (if (renlaRixInterstitialAd != null) jsonBidder.adUnitId else null) +
                '}'
    }

    companion object {
        /**
         * Shared by every instance, so the SDK is initialized once per process.
         */
        private val networkInitialized = AtomicBoolean(false)

        /**
         * The partner id is appended directly after this prefix.
         */
        private const val ENDPOINT = "https://mfx.renlarix.com/openrtb?ssp="
        // Runs and tests point the bid requests at a local server through this param.
        const val ENDPOINT_PARAM_KEY: String = "RENLARIX_BIDDER_ENDPOINT"

        @JvmStatic
        fun initializeNetwork() {
            // Double-checked under the class lock, so concurrent callers run RenlaRix.init only
            // once.
            if (!networkInitialized.get()) {
                synchronized(RenlaRixBidder::class.java) {
                    if (!networkInitialized.get()) {
                        if (AdSdk.testMode) {
                            RenlaRixSettings.setTestMode(true)
                        }

                        // The latch makes initializeNetwork block its caller until the SDK reports
                        // either success or error.
                        val initLatch = CountDownLatch(1)
                        RenlaRix.init(object : SdkInitListener {
                            override fun onInitSuccess() {
                                networkInitialized.set(true)
                                initLatch.countDown()
                            }

                            override fun onInitError() {
                                initLatch.countDown()
                            }
                        })

                        try {
                            // An interrupt ends the wait early and is only logged.
                            initLatch.await()
                        } catch (e: InterruptedException) {
                            AdSdk.log(LogLevel.DEBUG, RenlaRixBidder::class.java, e)
                        }
                        networkInitialized.set(true)
                    }
                }
            }
        }

        /**
         * These keys are read through AdSdk.getStringParam and AdSdk.getDoubleParam: the partner
         * id and bundle as strings, and the floor as a double.
         */
        const val SSP_PARTNER_ID_PARAM_KEY: String = "RENLARIX_BIDDER_SSP_PARTNER_ID"
        const val FLOOR_PRICE_PARAM_KEY: String = "RENLARIX_BIDDER_FLOOR_PRICE"
        const val BUNDLE_PARAM_KEY: String = "RENLARIX_BIDDER_BUNDLE"
    }
}
