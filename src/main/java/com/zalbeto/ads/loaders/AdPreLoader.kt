/*
 * Keeps at most one preloaded ad per class key and loads interstitial or multi-size ads on request
 * for a client to take later. The loaders report back through InterstitialEventForwarder or
 * MultiSizeLoadCallback, which put the result into a shared concurrent map together with an expiry
 * runnable. That runnable is posted on a dedicated HandlerThread. Taking an ad with getAndRemove
 * cancels the runnable, and if the runnable fires first, expire removes the ad and destroys it.
 * For multi-size ads, a client that calls registerForPendingAd during a load gets the ad handed to
 * it directly instead of through the cache.
 */
package com.zalbeto.ads.loaders

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import androidx.annotation.Keep
import com.zalbeto.ads.AdLooperSetup
import com.zalbeto.ads.AdSdk
import com.zalbeto.ads.api.AdErrorCode
import com.zalbeto.ads.api.BiddingAdLoader
import com.zalbeto.ads.api.Constants
import com.zalbeto.ads.api.InterstitialAdWrapper
import com.zalbeto.ads.api.JSONBidding
import com.zalbeto.ads.api.LogLevel
import com.zalbeto.ads.api.loader.MultiSizeBiddingAdLoader
import com.zalbeto.ads.interfaces.AdCallback
import com.zalbeto.ads.interfaces.AdEvents
import com.zalbeto.ads.interfaces.NativeAdRendererResImpl
import java.util.concurrent.ConcurrentHashMap

class AdPreLoader {
	/**
	 * Holds a preloaded Ad. Each client is responsible for calling getAndRemove when the client
	 * wants to take the Ad.
	 *  - It keeps each Ad coupled with any relevant resources like a BiddingAdLoader
	 *  - It also holds the InterstitialAdWrapper if an Ad instance is
	 *  obtained using loadAndAddInterstitialAd()
	 */
	data class AdData(val adLoader: BiddingAdLoader, val adView: View? = null, val interstitialAdWrapper: InterstitialAdWrapper? = null)
	
	interface PreloadAdCallback {
		fun onAdFailed(error: String?)
		fun onAdLoaded()
	}
	
	interface PreloadAdAvailable {
		fun onAdDataAvailable(adData: AdData?)
	}
	
	@Keep
	companion object {
		/**
		 * Maps each class key to its cached ad and the expiry runnable that add created for it.
		 * The runnable is kept so getAndRemove and add can cancel the pending expiry.
		 */
		private val adLoaderCache = ConcurrentHashMap<Class<*>, Pair<AdData, Runnable?>>()
		/**
		 * Holds the class keys that have a multi-size load in flight. The value is the sentinel
		 * until registerForPendingAd replaces it with a real listener.
		 */
		private val adLoadPending: ConcurrentHashMap<Class<*>, PreloadAdAvailable> = ConcurrentHashMap()
		private val handlerThread = HandlerThread(AdPreLoader::class.java.toString())
		private val emptyPreloadAdAvailable = EmptyPreloadAdAvailable()
		
		/**
		 * Companion initializers run top to bottom, so the thread is started here before handler
		 * below reads its looper. An unstarted HandlerThread has no looper.
		 */
		init {
			handlerThread.start()
			AdLooperSetup.configure(handlerThread.looper)
		}
		
		private val handler = Handler(handlerThread.looper)
		
		@JvmStatic
		fun getAndRemove(classType: Class<*>): AdData? {
			// The atomic remove means that when two callers race, only one of them receives the
			// ad.
			val pair = adLoaderCache.remove(classType)
			// The ad is consumed before it expired, so the runnable checking for its expiration is no longer needed.
			pair?.second?.let {
				AdSdk.log(LogLevel.DEBUG, AdPreLoader::class.java, "Ad is consumed. Clearing runnable for classType: $classType")
				handler.removeCallbacks(it)
			}
			return pair?.first
		}
		
		@JvmStatic
		fun hasAd(classType: Class<*>): Boolean {
			val adData: AdData? = adLoaderCache[classType]?.first
			return adData != null
		}
		
		@JvmStatic
		fun loadAndAddInterstitialAd(
			activity: Activity,
			jsonBidding: JSONBidding,
			adEvents: AdEvents,
			classType: Class<*>
		) {
			// A cached ad is returned at once without a new load. Interstitials have no pending
			// marker, so each call made before the first load finishes starts its own load.
			val existingAdDataPair = adLoaderCache[classType]
			if (existingAdDataPair != null) {
				AdSdk.log(LogLevel.DEBUG, AdPreLoader::class.java, "Interstitial ad already exists for classType: $classType")
				adEvents.onInterstitialLoaded(existingAdDataPair.first.interstitialAdWrapper)
				return
			}
			// Nothing is cached here; the forwarder caches the ad only when the loader reports it
			// as loaded.
			val interstitialAdLoader = InterstitialBiddingAdLoader(activity, jsonBidding, adEvents)
			interstitialAdLoader.setAdCallbacks(
				InterstitialEventForwarder(
					this@Companion,
					classType,
					interstitialAdLoader,
					adEvents
				)
			)
			interstitialAdLoader.loadAd()
		}
		
		@JvmStatic
		fun loadAndAddMultiSizeAd(
			nativeAdRendererResImpl: NativeAdRendererResImpl,
			context: Context,
			preloadAdCallback: PreloadAdCallback?,
			configuration: String,
			ignoreDisableRefreshOnVisibility: Boolean,
			classType: Class<*>
		) {
			val existingAdDataPair = adLoaderCache[classType]
			if (existingAdDataPair != null) {
				AdSdk.log(LogLevel.DEBUG, AdPreLoader::class.java, "MultiSize ad already exists for classType: $classType")
				preloadAdCallback?.onAdLoaded()
				return
			}
			AdSdk.log(LogLevel.DEBUG, classType.simpleName, "loadAndAddMultiSizeAd  adding pending")
			// Marking the key as pending before the load starts lets registerForPendingAd wait for
			// this load instead of answering null.
			adLoadPending[classType] = emptyPreloadAdAvailable
			val loader = MultiSizeBiddingAdLoader(
				nativeAdRendererResImpl,
				context,
				null,
				configuration,
				ignoreDisableRefreshOnVisibility
			)
			loader.setAdCallbacks(MultiSizeLoadCallback(loader, classType, this, preloadAdCallback))
			loader.loadAd()
		}
		
		@JvmStatic
		fun registerForPendingAd(classType: Class<*>, preloadAdAvailable: PreloadAdAvailable) {
			// There are three outcomes. A cached ad is handed over at once, and its expiry is
			// cancelled. A load in progress stores the listener. Otherwise the listener gets null
			// immediately.
			val adData = getAndRemove(classType)
			if (adData != null) {
				AdSdk.log(LogLevel.DEBUG, classType.simpleName, "registerForPendingAd adData != null")
				preloadAdAvailable.onAdDataAvailable(adData)
			} else if (adLoadPending.containsKey(classType)) {
				AdSdk.log(LogLevel.DEBUG, classType.simpleName, "registerForPendingAd has pending")
				// This overwrites any earlier listener, so only the last one to register receives
				// the loaded ad.
				adLoadPending[classType] = preloadAdAvailable
			} else {
				AdSdk.log(LogLevel.DEBUG, classType.simpleName, "registerForPendingAd adData is null")
				preloadAdAvailable.onAdDataAvailable(null)
			}
		}
		
		/**
		 * The expiry of [add] (app.velmetro.CallbackTask id 24 runs it): drops the cached ad of
		 * [classType] and destroys it, then posts [additionalRunnable].
		 */
		@JvmStatic
		fun expire(classType: Class<*>, additionalRunnable: Runnable?) {
			// Removing first means an ad that getAndRemove already took is not destroyed, and the
			// extra runnable runs only when something actually expired.
			val pair = adLoaderCache.remove(classType)
			if (pair != null) {
				AdSdk.log(LogLevel.DEBUG, AdPreLoader::class.java, "Ad expired for classType: $classType")
				pair.first.adLoader.destroy()
				additionalRunnable?.let {
					// Posting defers the extra runnable to the same handler thread, so it runs
					// after this expiry returns.
					handler.post(it)
				}
			}
		}

		private fun add(classType: Class<*>, adData: AdData, additionalRunnable: Runnable? = null) {
			// Removes and destroys the cached ad once it expires
			val expireTask = Runnable { expire(classType, additionalRunnable) }
			// put returns the entry previously cached under this key. Its expiry is cancelled
			// because that runnable would otherwise call expire and remove the new ad.
			val pair = adLoaderCache.put(classType, Pair(adData, expireTask))
			pair?.second?.let {
				AdSdk.log(LogLevel.DEBUG, AdPreLoader::class.java, "Clearing previous runnable for classType: $classType")
				handler.removeCallbacks(it)
			}
			
			// With zero or a negative value, the ad stays cached until it is taken. For example,
			// with adExpireMS 30000 the ad is removed and destroyed 30 seconds after add, unless
			// getAndRemove takes it first.
			if (adData.adLoader.adExpireMS > 0) {
				AdSdk.log(LogLevel.DEBUG, AdPreLoader::class.java, "Ad loaded for classType: $classType with MS expiration: ${adData.adLoader.adExpireMS}")
				handler.postDelayed(expireTask, adData.adLoader.adExpireMS)
			}
		}
		
		private class MultiSizeLoadCallback(
			private val loader: MultiSizeBiddingAdLoader,
			private val classType: Class<*>,
			private val adManager: Companion,
			private val callback: PreloadAdCallback?
		) : AdCallback {
			override fun onAdLoaded(view: View?) {
				// The view stays hidden after loading; making it visible is left to whoever
				// receives the AdData.
				loader.setAdVisibility(View.GONE)
				val adData = AdData(loader, view, null)
				val pending = adLoadPending.remove(classType)
				// The identity check tells the sentinel apart from a real listener. A real
				// listener gets the ad directly, skipping both the cache and the expiry, and the
				// preload callback is not told. With the sentinel or no entry, the ad is cached
				// and the callback is notified.
				if (pending != null && pending !== emptyPreloadAdAvailable) {
					AdSdk.log(LogLevel.DEBUG, classType.simpleName, "loadAndAddMultiSizeAd pending listener available")
					pending.onAdDataAvailable(adData)
				} else {
					AdSdk.log(LogLevel.DEBUG, classType.simpleName, "loadAndAddMultiSizeAd no pending listener")
					adManager.add(classType, adData)
					callback?.onAdLoaded()
				}
			}
			
			override fun onAdFailed(reason: String?) {
				AdSdk.log(LogLevel.DEBUG, classType.simpleName, "loadAndAddMultiSizeAd onAdFailed remove pending")
				// Clearing the pending entry makes later registrations receive null straight away; a
				// listener already waiting gets that null now (the sentinel ignores it).
				adLoadPending.remove(classType)?.onAdDataAvailable(null)
				callback?.onAdFailed(reason)
			}
			
			override fun onAdClick() {}
		}
		
		/**
		 * Proxies the interstitial events to the client and caches the loaded interstitial.
		 */
		internal class InterstitialEventForwarder(
			private val adManager: AdPreLoader.Companion,
			private val classType: Class<*>,
			private val loader: InterstitialBiddingAdLoader,
			private val events: AdEvents
		) : AdEvents {
			override fun onInterstitialLoaded(interstitialAdWrapper: InterstitialAdWrapper?) {
				// The extra runnable runs only if this ad expires while still cached, after expire
				// has destroyed its loader.
				adManager.add(classType, AdData(loader, interstitialAdWrapper = interstitialAdWrapper), Runnable {
					logInterstitialExpired()
				})
				events.onInterstitialLoaded(interstitialAdWrapper)
			}
			
			override fun onInterstitialFailed(interstitialAdWrapper: InterstitialAdWrapper?, adErrorCode: AdErrorCode?) {
				// A failed load is destroyed and never cached, so a later call starts a fresh
				// load.
				interstitialAdWrapper?.destroy()
				events.onInterstitialFailed(interstitialAdWrapper, adErrorCode)
			}
			
			override fun onInterstitialShown(interstitialAdWrapper: InterstitialAdWrapper?) {
				events.onInterstitialShown(interstitialAdWrapper)
			}
			
			override fun onInterstitialClicked(interstitialAdWrapper: InterstitialAdWrapper?) {
				events.onInterstitialClicked(interstitialAdWrapper)
			}
			
			override fun onInterstitialDismissed(interstitialAdWrapper: InterstitialAdWrapper?) {
				events.onInterstitialDismissed(interstitialAdWrapper)
			}

			companion object Expiry {
				/** Runs when a cached interstitial expires (also sdkinit.SdkInitTask id 19). */
				@JvmStatic
				fun logInterstitialExpired() {
					// The analytics event is sent only when this SDK boolean parameter is enabled.
					if (AdSdk.getBooleanParam("MULTISIZEBIDDINGADLOADER_CD_INTERSTITIAL_SHOW_ANALYTICS")) {
						AdSdk.analytics.dispatchEvent(Constants.AD, "InterstitialExpired", null, 0.0)
					}
				}
			}
		}
		
		private class EmptyPreloadAdAvailable : PreloadAdAvailable {
			/**
			 * Deliberately ignores results; the sentinel only marks that a load is pending.
			 */
			override fun onAdDataAvailable(adData: AdData?) {}
		}
	}
}
