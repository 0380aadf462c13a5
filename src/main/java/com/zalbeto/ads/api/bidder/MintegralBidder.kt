/*
 * Requests bids through the MBridge SDK's bidding API and then loads and shows the won banner,
 * interstitial or native ad. The SDK is set up once per process by the companion's
 * initializeNetwork. getBid splits the ad unit id into placement and unit ids and picks a banner
 * size from the ad type. It then posts a bid request to a background handler thread that it starts
 * on first use. A successful bid stores the BidResponsed and its price, and loadAd later uses
 * them: it sends the win notice once and loads the creative from the bid token. notifyLoss and
 * destroy then close out the stored response and release whatever SDK objects were created.
 */
package com.zalbeto.ads.api.bidder

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zalbeto.ResourceIds
import com.zalbeto.ads.AdLoadConfig
import com.zalbeto.ads.AdLooperSetup
import com.zalbeto.ads.AdSdk
import com.zalbeto.ads.BidResponseListener2
import com.zalbeto.ads.DisplayUtils
import com.zalbeto.ads.SafeTask
import com.zalbeto.ads.StringChecks
import com.zalbeto.ads.ViewReleaser
import com.zalbeto.ads.api.AdErrorCode
import com.zalbeto.ads.api.AdTypeAndSize
import com.zalbeto.ads.api.Constants
import com.zalbeto.ads.api.InterstitialAdWrapper
import com.zalbeto.ads.api.LogLevel
import com.zalbeto.ads.api.NativeAdRenderer
import com.zalbeto.ads.api.models.JSONBidder
import com.zalbeto.ads.interfaces.AdEvents
import com.zalbeto.ads.interfaces.ConsentStatus
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams
import com.mbridge.msdk.nativex.view.BaseMBMediaView
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.widget.MBAdChoice
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Per-instance state flows from getBid to loadAd: placementId, unitId, bannerSize and bidResponsed
 * must be set by a successful bid before loadAd runs, because the load paths dereference them with
 * !!.
 */
open class MintegralBidder : DefaultSimpleBidder() {

    companion object {
        /**
         * Shared by every instance in the process. It is set only after both init params were
         * found, so a missing param leaves it false and a later initialize call tries again.
         */
        private val networkInitialized = AtomicBoolean(false)

        /**
         * Maps the bidder ad type to a banner size: type 1 gives a 320x50 BannerSize and type 2
         * gives 300x250. Any other type returns null, which makes getBid use the non-banner
         * request params and makes loadBannerAd fail at once.
         */
        private fun getAdSize(bidderType: Int): BannerSize? {
            return when (bidderType) {
                1 -> BannerSize(4, 320, 50)
                2 -> BannerSize(2, 300, 250)
                else -> null
            }
        }

        /**
         * Keys read from AdSdk's string params; both the app id and the app key must be non-empty
         * before the SDK is initialised.
         */
        const val APP_ID_PARAM_KEY = "MINTEGRAL_BIDDER_APP_ID"
        const val APP_KEY_PARAM_KEY = "MINTEGRAL_BIDDER_APP_KEY"

        /**
         * Double-checked locking: the first unsynchronised read skips the lock once the flag is
         * set, and the second read inside the lock stops two threads from both calling init. If
         * the SDK already reports COMPLETED, init is skipped but the flag is still set.
         */
        @JvmStatic
        fun initializeNetwork() {
            if (!networkInitialized.get()) {
                synchronized(MintegralBidder::class.java) {
                    if (!networkInitialized.get()) {
                        val appId = AdSdk.getStringParam(APP_ID_PARAM_KEY)
                        val appKey = AdSdk.getStringParam(APP_KEY_PARAM_KEY)
                        if (StringChecks.isNonEmpty(appId) && StringChecks.isNonEmpty(appKey)) {
                            val mBridgeSDK: MBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()

                            if (mBridgeSDK.status != MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
                                // Consent is handed to the SDK before init. UNKNOWN sends nothing,
                                // PERSONALIZED maps to 1 and any other known status maps to 0, and
                                // the same value goes to both setUserPrivateInfoType and
                                // setConsentStatus.
                                AdSdk.consentStatus.let { status ->
                                    if (status != ConsentStatus.UNKNOWN) {
                                        val consentValue =
                                            if (status == ConsentStatus.PERSONALIZED) 1 else 0
                                        mBridgeSDK.setUserPrivateInfoType(
                                            AdSdk.application,
                                            "authority_all_info",
                                            consentValue
                                        )
                                        mBridgeSDK.setConsentStatus(
                                            AdSdk.application,
                                            consentValue
                                        )
                                    }
                                }
                                val mBridgeConfiguration =
                                    mBridgeSDK.getMBConfigurationMap(appId, appKey)
                                mBridgeSDK.init(mBridgeConfiguration, AdSdk.application)
                            }
                            // Set inside the lock after init has been called, so another thread
                            // that sees true never calls init a second time.
                            networkInitialized.set(true)
                        } else {
                            AdSdk.log(
                                LogLevel.INFO,
                                MintegralBidder::class.java,
                                "missing init params"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Second part of the bidder ad unit id, filled in by getBid and passed to every SDK handler
     * and bid request.
     */
    private var unitId: String? = null
    /**
     * First part of the bidder ad unit id, set together with unitId in getBid.
     */
    private var placementId: String? = null
    /**
     * Created on the main thread in loadBannerAd and released and cleared in destroy.
     */
    private var mbBannerView: MBBannerView? = null
    /**
     * The native campaign most recently inflated; destroy and the destroyed branch of onAdLoaded
     * pass it to unregisterView with nativeAd.
     */
    private var campaign: Campaign? = null
    /**
     * Assigned on the handler thread in loadInterstitialAd and read by the wrapper's show and
     * destroy.
     */
    private var mbInterstitialHandler: MBBidNewInterstitialHandler? = null
    private var interstitialAdWrapper: InterstitialAdWrapper? = null
    private var mbBidNativeHandler: MBBidNativeHandler? = null
    private var nativeAd: View? = null
    /**
     * Response from the successful bid. Its bid token feeds every load path, and it receives the
     * win notice in loadAd or the loss notice in notifyLoss.
     */
    private var bidResponsed: BidResponsed? = null
    /**
     * Null for ad types without a banner size; the banner load path and its impression and click
     * logging rely on it being non-null.
     */
    private var bannerSize: BannerSize? = null

    /**
     * Delegates to the shared process-wide initialisation, so calling it on many instances still
     * initialises the SDK only once.
     */
    override fun initialize() {
        initializeNetwork()
    }

    override fun isInitialized(): Boolean {
        return networkInitialized.get()
    }

    /**
     * Builds the native ad view from the layout in adSettings. The ad-choices placeholder, title,
     * text and call-to-action views must exist in that layout, or the !! throws. The icon and main
     * image are optional and are skipped when absent.
     */
    private fun inflateAd(adSettings: AdLoadConfig, campaign: Campaign): View {
        val inflater =
            LayoutInflater.from(getSafeContext(context))
        val renderedAdView: View =
            inflater.inflate(adSettings.layout, null, false)

        val adChoicesContainer = renderedAdView.findViewById<View>(
            ResourceIds.id.native_ad_privacy_information_icon
        )
        val adChoice = MBAdChoice(getSafeContext(context))
        val adChoiceParams = FrameLayout.LayoutParams(
            campaign.adchoiceSizeWidth,
            campaign.adchoiceSizeHeight
        )
        adChoice.setCampaign(campaign)
        adChoice.layoutParams = adChoiceParams
        // The layout's placeholder is swapped for an MBAdChoice view sized from the campaign's
        // reported ad-choice width and height.
        NativeAdRenderer.replaceViewWithView(adChoicesContainer!!, adChoice)

        val nativeAdIconImage =
            renderedAdView.findViewById<ImageView>(ResourceIds.id.native_ad_icon_image)
        val imageUrl = campaign.iconUrl
        if (StringChecks.isNonEmpty(imageUrl) && null != nativeAdIconImage) {
            NativeAdRenderer.loadImageView(campaign.iconUrl, nativeAdIconImage)
        }

        val mainImage = renderedAdView.findViewById<View>(ResourceIds.id.native_ad_main_image)
        if (mainImage != null) {
            // The media view is built from the application context and replaces the main-image
            // placeholder in place.
            val mediaView: BaseMBMediaView = MBMediaView(getSafeContext(context).applicationContext)
            mediaView.setNativeAd(campaign)
            NativeAdRenderer.replaceViewWithView(mainImage, mediaView)
        }

        // Filled layouts put the title into the primary title view; all others use the plain title
        // view.
        val titleId = if (adSettings.isFilled)
            ResourceIds.id.native_ad_title_primary
        else
            ResourceIds.id.native_ad_title
        val titleObj =
            renderedAdView.findViewById<TextView>(titleId)
        titleObj!!.text = campaign.appName

        val textViewObj =
            renderedAdView.findViewById<TextView>(ResourceIds.id.native_ad_text)
        textViewObj!!.text = campaign.appDesc

        val ctaButtonObj =
            renderedAdView.findViewById<Button>(ResourceIds.id.native_ad_cta_button)
        ctaButtonObj!!.text = campaign.adCall

        return renderedAdView
    }

    /**
     * Returns false at once if the base class rejects the request or the ad unit id is malformed.
     * Otherwise it posts the bid to the handler thread, and the outcome reaches bidListener as
     * onBidSuccess with the price or as onBidFailure.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getBid(
        context: Context,
        bidder: JSONBidder,
        bidListener: BidResponseListener2,
        timeout: Long,
        requestId: String,
        refreshCount: Int
    ): Boolean {
        if (!super.getBid(context, bidder, bidListener, timeout, requestId, refreshCount)) {
            return false
        }

        // The ad unit id holds the placement id and the unit id, separated by "_"
        val bidderUnitId: String = bidder.getAdUnitId()

        // For example, "123_456" gives placement "123" and unit "456". "123" yields one part and
        // "1_2_3" yields three parts, so both fail the size check with a configuration error, as
        // does an empty id, which gives null.
        val splitedAdId =
            if (StringChecks.isNonEmpty(bidderUnitId) && StringChecks.isNonEmpty("_")) bidderUnitId.split("_") else null
        if (splitedAdId?.size != 2) {
            bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString())
            return false
        }
        placementId = splitedAdId[0]
        unitId = splitedAdId[1]

        // The thread and handler are created once per instance and reused by later getBid calls
        // and by the interstitial and native load paths. AdLooperSetup configures the looper
        // before the Handler is built on it.
        if (handlerThread == null) {
            handlerThread = HandlerThread(MintegralBidder::class.java.toString())
            handlerThread!!.start()
            AdLooperSetup.configure(handlerThread!!.looper)
            handler = Handler(handlerThread!!.looper)
        }

        // Decides the request shape: a non-null size sends banner params with width and height,
        // and null sends the common params.
        bannerSize = getAdSize(bidder.getAdType())

        handler!!.post(object : Runnable {
            override fun run() {
                val bidManager =
                    if (bannerSize != null) {
                        val bannerParams = BannerBidRequestParams(
                            placementId,
                            unitId,
                            bannerSize!!.width,
                            bannerSize!!.height
                        )
                        // A minFloor of -1.0 means no floor is sent. getBidWithFloor sets it
                        // before calling getBid, and the value is formatted through
                        // Bidder.getFormattedBidPrice.
                        if (this@MintegralBidder.minFloor != -1.0) {
                            bannerParams.setmFloorPrice(Bidder.getFormattedBidPrice(this@MintegralBidder.minFloor))
                        }
                        BidManager(bannerParams)
                    } else {
                        val commonParams = CommonBidRequestParams(placementId, unitId)
                        if (this@MintegralBidder.minFloor != -1.0) {
                            commonParams.setmFloorPrice(Bidder.getFormattedBidPrice(this@MintegralBidder.minFloor))
                        }
                        BidManager(commonParams)
                    }
                // The listener is attached before bid() is called, so the result cannot arrive
                // before there is a listener to receive it.
                bidManager.setBidListener(object : BidListennning {
                    override fun onFailed(s: String?) {
                        bidListener.onBidFailure(s)
                    }

                    override fun onSuccessed(bidResponsed: BidResponsed) {
                        // If the bidder was destroyed while the bid was in flight, the response is
                        // reported lost with the timeout code and bidListener is not called.
                        if (isDestroyed) {
                            bidResponsed.sendLossNotice(
                                context,
                                BidLossCode.bidTimeOut()
                            )
                        } else {
                            try {
                                // The SDK returns the price as a string. If it does not parse as a
                                // number, the bid is reported as a configuration failure and
                                // bidResponsed keeps its earlier value.
                                price = bidResponsed.price.toDouble()
                                this@MintegralBidder.bidResponsed = bidResponsed
                                bidListener.onBidSuccess(price)
                            } catch (e: NumberFormatException) {
                                bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString())
                            }
                        }
                    }
                })
                bidManager.bid()
            }
        })

        // The bid result is delivered asynchronously through bidListener
        return false
    }

    override fun getNetworkName(): String {
        return "mintegral"
    }

    /**
     * Does nothing when no bid succeeded. Otherwise it tells the SDK the stored response lost on
     * price.
     */
    override fun notifyLoss(winningPrice: Double, networkNameWinner: String?) {
        bidResponsed?.let { bidResponsed ->
            bidResponsed.sendLossNotice(getSafeContext(context), BidLossCode.bidPriceNotHighest())
        }
    }

    /**
     * Release runs on the main thread because it touches views. Each object is cleared after
     * release, so a repeated destroy skips what was already freed.
     */
    override fun destroy() {
        super.destroy()
        AdSdk.runOnMainThread(Runnable {
            interstitialAdWrapper?.let {
                it.destroy()
                interstitialAdWrapper = null
            }
            mbBannerView?.let { bannerView ->
                ViewReleaser.release(bannerView)
                bannerView.release()
                mbBannerView = null
            }

            mbBidNativeHandler?.let { mbNativeHandler ->
                mbNativeHandler.unregisterView(nativeAd, campaign)
                mbNativeHandler.bidRelease()
                mbNativeHandler.setAdListener(null)
                mbBidNativeHandler = null
            }
        })
    }

    /**
     * The winNotified flag means the win notice is sent at most once per instance even if loadAd
     * runs again. bidResponsed must already be set by a successful bid. Ad types other than 0 to 4
     * load nothing and fire no callback.
     */
    override fun loadAd(adEvents: AdEvents, numberOfNetworks: Int) {
        if (!winNotified) {
            winNotified = true
            bidResponsed!!.sendWinNotice(getSafeContext(context))
        }
        when (jsonBidder.getAdType()) {
            1, 2 -> loadBannerAd(adEvents)
            4 -> loadInterstitialAd(adEvents)
            0, 3 -> loadNativeAd(adEvents)
        }
    }

    /**
     * A null bannerSize, from a type that has no size, reports banner failure at once without
     * touching the main thread.
     */
    private fun loadBannerAd(adEvents: AdEvents) {
        bannerSize?.let {
            AdSdk.runOnMainThread(object : Runnable {
                override fun run() {
                    mbBannerView = MBBannerView(getSafeContext(context))
                    mbBannerView!!.init(bannerSize!!, placementId, unitId)

                    mbBannerView!!.setBannerAdListener(object : BannerAdListener {
                        override fun onLoadFailed(ids: MBridgeIds?, reason: String?) {
                            adEvents.onBannerAdFailed(
                                null,
                                AdErrorCode.INTERNAL_ERROR
                            )
                        }

                        // Delivery is posted back to the main thread and isDestroyed is checked
                        // there, so a banner that loads after destroy is never handed to adEvents.
                        override fun onLoadSuccessed(ids: MBridgeIds?) {
                            val deliverLoaded = object : Runnable {
                                override fun run() {
                                    if (!isDestroyed) {
                                        adEvents.onBannerAdLoaded(
                                            mbBannerView,
                                            jsonBidder.isCallappDisableRefresh
                                        )
                                    }
                                }
                            }
                            AdSdk.runOnMainThread(deliverLoaded)

                        }

                        override fun onLogImpression(ids: MBridgeIds?) {
                            // getAndSet lets only the first impression through. Later ones are
                            // logged as a duplicate-impression event and not counted.
                            if (impressionFired.getAndSet(true)) {
                                AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId())
                                return
                            }
                            // The size code comes from the banner height, 50 or 250 for the two
                            // mapped sizes.
                            val size = AdSdk.sizeFromCode(this@MintegralBidder.bannerSize!!.height)
                            AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, size, requestId, refreshCount)
                        }

                        override fun onClick(ids: MBridgeIds?) {
                            val size = AdSdk.sizeFromCode(bannerSize!!.height)
                            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), size, requestId, refreshCount)
                        }

                        override fun showFullScreen(ids: MBridgeIds?) {
                        }

                        override fun closeFullScreen(ids: MBridgeIds?) {
                        }

                        override fun onLeaveApp(ids: MBridgeIds?) {
                        }

                        override fun onCloseBanner(ids: MBridgeIds?) {
                        }
                    })

                    val resources = getSafeContext(context).resources
                    // The banner's dp dimensions go through DisplayUtils.dpToPx with the context's
                    // resources and are truncated to Int for the layout params.
                    val width = DisplayUtils.dpToPx(bannerSize!!.width, resources).toInt()
                    val height = DisplayUtils.dpToPx(bannerSize!!.height, resources).toInt()

                    val layoutParams =
                        FrameLayout.LayoutParams(
                            width,
                            height
                        )

                    mbBannerView!!.layoutParams = layoutParams
                    // Loading starts only after the listener and layout params are set, so no load
                    // callback can arrive before the view is ready.
                    mbBannerView!!.loadFromBid(bidResponsed!!.bidToken)
                }
            })
        } ?: adEvents.onBannerAdFailed(
            null,
            AdErrorCode.INTERNAL_ERROR
        )
    }

    /**
     * The wrapper is created before the SDK handler, so the listener callbacks and the later show
     * always have the same wrapper to report against. It receives adExpireMS.
     */
    private fun loadInterstitialAd(adEvents: AdEvents) {
        interstitialAdWrapper = object : InterstitialAdWrapper(adExpireMS) {
            override fun show() {
                val mbInterstitialAd = mbInterstitialHandler
                // Shows only if the SDK handler exists and reports its bid ready. Otherwise the
                // failure goes to adEvents with AD_SHOW_ERROR.
                if (mbInterstitialAd != null && mbInterstitialAd.isBidReady) {
                    mbInterstitialAd.showFromBid()
                } else {
                    adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR)
                }
            }

            override fun destroy() {
                // Only detaches the SDK listener; it does not clear mbInterstitialHandler.
                mbInterstitialHandler?.let { mbInterstitialAd ->
                    mbInterstitialAd.setInterstitialVideoListener(null)
                }
            }
        }

        // Running inside SafeTask means any exception while creating or loading the handler is
        // turned into an UNSPECIFIED interstitial failure through handleException.
        handler!!.post(object : SafeTask() {
            override fun doTask() {
                this@MintegralBidder.mbInterstitialHandler =
                    MBBidNewInterstitialHandler(
                        getSafeContext(context),
                        placementId,
                        unitId
                    )
                mbInterstitialHandler!!.setInterstitialVideoListener(object :
                    NewInterstitialListener {
                    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
                    }

                    // The ad is reported loaded only once its resources finish loading, not when
                    // the campaign arrives.
                    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
                        adEvents.onInterstitialLoaded(interstitialAdWrapper)
                    }

                    override fun onResourceLoadFail(ids: MBridgeIds?, message: String?) {
                        adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.INTERNAL_ERROR)
                    }

                    override fun onAdShow(ids: MBridgeIds?) {
                        // onInterstitialShown fires on every show callback, while the impression
                        // below is logged only for the first one.
                        adEvents.onInterstitialShown(interstitialAdWrapper)
                        if (impressionFired.getAndSet(true)) {
                            AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId())
                            return
                        }
                        AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.INTERSTITIAL, requestId, refreshCount)
                    }

                    override fun onShowFail(ids: MBridgeIds?, message: String?) {
                    }

                    override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
                        adEvents.onInterstitialDismissed(interstitialAdWrapper)
                    }

                    override fun onAdCloseWithNIReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
                    }

                    override fun onAdClicked(ids: MBridgeIds?) {
                        adEvents.onInterstitialClicked(interstitialAdWrapper)
                        AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId, refreshCount)
                    }

                    override fun onVideoComplete(ids: MBridgeIds?) {
                    }

                    override fun onEndcardShow(ids: MBridgeIds?) {
                    }
                })

                // Mute playback is set before loadFromBid starts loading from the stored bid
                // token.
                mbInterstitialHandler!!.playVideoMute(1)
                mbInterstitialHandler!!.loadFromBid(bidResponsed!!.bidToken)
            }

            override fun handleException(e: Throwable) {
                adEvents.onInterstitialFailed(
                    interstitialAdWrapper,
                   AdErrorCode.UNSPECIFIED
                )
            }
        })
    }

    /**
     * Ad settings and the native handler are set up on the calling thread. Only bidLoad is posted
     * to the background handler.
     */
    private fun loadNativeAd(adEvents: AdEvents) {
        val adSettings = NativeAdRenderer.getAdSettingsForNativeAd(
            jsonBidder.getAdUnitId(),
            jsonBidder,
            getSafeContext(context)
        )
        val nativeProperties = MBNativeHandler.getNativeProperties(placementId, unitId)
        // Asks for a single ad with video support; onAdLoaded only uses the first campaign in any
        // case.
        nativeProperties["ad_num"] = 1
        nativeProperties["videoSupport"] = true
        mbBidNativeHandler = MBBidNativeHandler(nativeProperties, getSafeContext(context))
        mbBidNativeHandler!!.setAdListener(object : NativeListener.NativeAdListener {
            override fun onAdLoadError(s: String?) {
                adEvents.onNativeAdFailed(AdErrorCode.INTERNAL_ERROR)
            }

            override fun onAdLoaded(
                nativeAds: List<Campaign?>?,
                i: Int
            ) {
                val deliverLoaded = object : Runnable {
                    override fun run() {
                        // If the bidder was destroyed before delivery, the handler is released the
                        // same way destroy does and the load is reported as failed.
                        if (isDestroyed) {
                            mbBidNativeHandler?.let { mbNativeHandler ->
                                mbNativeHandler.unregisterView(nativeAd, campaign)
                                mbNativeHandler.bidRelease()
                                mbNativeHandler.setAdListener(null)
                                mbBidNativeHandler = null
                            }
                            adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED)
                        } else {
                            // Only the first campaign is inflated, registered and delivered, and
                            // the return skips the failure below. A null or empty list falls
                            // through to INTERNAL_ERROR.
                            nativeAds?.let { campaigns ->
                                for (ad in campaigns) {
                                    this@MintegralBidder.campaign = ad
                                    nativeAd = inflateAd(adSettings, ad!!)

                                    // The inflated view is registered with its campaign here and
                                    // unregistered in destroy with the same pair.
                                    mbBidNativeHandler!!.registerView(
                                        nativeAd,
                                        campaign
                                    )
                                    NativeAdRenderer.renderAdViewWithCallApp(
                                        nativeAd!!, adSettings
                                    )
                                    adEvents.onNativeAdLoaded(
                                        nativeAd,
                                        jsonBidder.isCallappDisableRefresh
                                    )
                                    return
                                }
                            }
                            adEvents.onNativeAdFailed(AdErrorCode.INTERNAL_ERROR)
                        }
                    }
                }
                AdSdk.runOnMainThread(deliverLoaded)
            }

            override fun onAdFramesLoaded(
                list: List<Frame?>?
            ) {
            }

            override fun onAdClick(clickedCampaign: Campaign?) {
                AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.NATIVE, requestId, refreshCount)
            }

            override fun onLoggingImpression(adsourceType: Int) {
                if (impressionFired.getAndSet(true)) {
                    AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION, jsonBidder.getAdUnitId())
                    return
                }
                AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price, AdTypeAndSize.NATIVE, requestId, refreshCount)
            }
        })

        // bidLoad is posted only after the listener is attached, so the load result always has a
        // listener to reach.
        handler!!.post(object : Runnable {
            override fun run() {
                mbBidNativeHandler!!.bidLoad(bidResponsed!!.bidToken)
            }
        })
    }


    /**
     * Each entry shows the ad unit id only if that format's SDK object currently exists, and null
     * otherwise.
     */
    override fun toString(): String {
        return "MintegralBidder{" +
                "nativeAd=" + (if (mbBidNativeHandler != null) jsonBidder.getAdUnitId() else null) +
                ", mbBannerView=" + (if (mbBannerView != null) jsonBidder.getAdUnitId() else null) +
                ", interstitialAdWrapper=" + (if (mbInterstitialHandler != null) jsonBidder.getAdUnitId() else null) +
                '}'
    }

    override fun getBidWithFloor(
        context: Context,
        bidder: JSONBidder,
        bidListener: BidResponseListener2,
        timeout: Long,
        requestId: String,
        floor: Double,
        refreshCount: Int,
        adType: Int
    ) {
        // The floor must be stored before getBid runs, because the posted request reads minFloor
        // when it builds its params.
        this.minFloor = floor
        getBid(context, bidder, bidListener, timeout, requestId, refreshCount)
    }
}
