/*
 * Runs PubMatic OpenWrap header bidding for one ad slot and then renders the winning creative.
 * getBid reads the ad type code (0 native, 1 and 2 banners, 4 interstitial), builds the matching
 * PubMatic object and starts a bid. onBidReceived stores the bid and bid event in fields that
 * loadAd, notifyLoss and getNetworkName read later. loadAd must follow a successful bid: it checks
 * that the stored bid has not expired, attaches display listeners and tells PubMatic to proceed,
 * or reports failure. The SDK is initialized once per process through a static flag.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalbeto.ResourceIds;
import com.zalbeto.ads.AdLoadConfig;
import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.BidResponseListener2;
import com.zalbeto.ads.DisplayUtils;
import com.zalbeto.ads.SafeTask;
import com.zalbeto.ads.StringChecks;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.AdTypeAndSize;
import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.InterstitialAdWrapper;
import com.zalbeto.ads.api.NativeAdRenderer;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.interfaces.AdEvents;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.OpenWrapSDKConfig;
import com.pubmatic.sdk.common.OpenWrapSDKInitializer;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.nativead.POBNativeAd;
import com.pubmatic.sdk.nativead.POBNativeAdListener;
import com.pubmatic.sdk.nativead.POBNativeAdLoader;
import com.pubmatic.sdk.nativead.POBNativeAdLoaderListener;
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType;
import com.pubmatic.sdk.nativead.views.POBNativeAdMediumTemplateView;
import com.pubmatic.sdk.nativead.views.POBNativeAdSmallTemplateView;
import com.pubmatic.sdk.nativead.views.POBNativeTemplateView;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class PubMaticBidder extends DefaultSimpleBidder {
	public static final String PROFILE_ID_PARAM_KEY = "PUBMATIC_BIDDER_PROFILEID";
	public static final String APP_ID_PARAM_KEY = "PUBMATIC_BIDDER_APPID";
	public static final String APP_PLAY_STORE_URL_PARAM_KEY = "PUBMATIC_BIDDER_APP_PLAY_STORE";

	/**
	 * Shared by every instance and set only in the onSuccess callback of OpenWrapSDK.initialize,
	 * so a run that skips initialization or fails leaves it false and a later call tries again.
	 */
	private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);
	private POBNativeAdLoader nativeAdLoader;
	private POBNativeAd nativeAd;
	private POBBannerView pobBannerView;
	private POBInterstitial pobInterstitial;
	/**
	 * Filled only by onBidReceived; load methods treat null or an expired bid as nothing to show.
	 */
	private POBBid pobBid;
	private POBBidEvent pobBidEvent;
	/**
	 * Chosen in getBid and reused when banner impressions and clicks are logged, so they carry the
	 * size that was bid on.
	 */
	private AdTypeAndSize typeAndSize;
	private InterstitialAdWrapper interstitialAdWrapper;

	private void getBidForNative(@NonNull final POBBidEventListener bidEventListener) {
		// The same settings decide the template here and in inflateAd, so the MEDIUM or SMALL type
		// requested matches the template view built when the ad is rendered.
		AdLoadConfig adSettings = NativeAdRenderer.getAdSettingsForNativeAd(jsonBidder.getAdUnitId(), jsonBidder,
				getSafeContext(context));
		nativeAdLoader =
				new POBNativeAdLoader(getSafeContext(context).getApplicationContext(),
						AdSdk.getStringParam(APP_ID_PARAM_KEY), (int) AdSdk.getLongParam(PROFILE_ID_PARAM_KEY),
						jsonBidder.getAdUnitId(),
						adSettings.colorfy ? POBNativeTemplateType.MEDIUM : POBNativeTemplateType.SMALL);
		// The listener must be attached before loadAd, because loadAd starts the bid whose result
		// reaches this listener.
		nativeAdLoader.setBidEventListener(bidEventListener);
		// Test mode is switched on per request; a loader whose getAdRequest returns null is loaded
		// without it.
		if (AdSdk.testMode) {
			POBRequest pobRequest = nativeAdLoader.getAdRequest();
			if (pobRequest != null) {
				pobRequest.enableTestMode(true);
			}
		}
		nativeAdLoader.loadAd();
	}

	private void getBidFromPobBanner(@NonNull POBAdSize adSize, @NonNull final POBBidEventListener bidEventListener) {
		// The banner view is kept in a field because loadBannerAd later resumes this same view
		// after the auction.
		pobBannerView = new POBBannerView(getSafeContext(context).getApplicationContext(),
				AdSdk.getStringParam(APP_ID_PARAM_KEY), (int) AdSdk.getLongParam(PROFILE_ID_PARAM_KEY),
				jsonBidder.getAdUnitId(), adSize);
		pobBannerView.setBidEventListener(bidEventListener);
		if (AdSdk.testMode) {
			POBRequest pobRequest = pobBannerView.getAdRequest();
			if (pobRequest != null) {
				pobRequest.enableTestMode(true);
			}
		}
		pobBannerView.loadAd();
	}

	@Override
	public void destroy() {
		super.destroy();
		// Release runs on the main thread, and each reference is cleared after its destroy so a
		// later destroy or load sees null.
		AdSdk.runOnMainThread(new SafeTask() {
			@Override
			public void handleException(Throwable e) {
			}

			@Override
			public void doTask() {
				if (pobBannerView != null) {
					pobBannerView.destroy();
					pobBannerView = null;
				}
				if (nativeAdLoader != null) {
					nativeAdLoader.destroy();
					nativeAdLoader = null;
				}
				if (nativeAd != null) {
					nativeAd.destroy();
					nativeAd = null;
				}
				// The wrapper's own destroy already destroys pobInterstitial, so only one of the
				// two branches runs and the interstitial is not destroyed twice.
				if (interstitialAdWrapper != null) {
					interstitialAdWrapper.destroy();
					interstitialAdWrapper = null;
				} else if (pobInterstitial != null) {
					// loadAd never ran, so no wrapper owns the bid-time interstitial.
					pobInterstitial.destroy();
					pobInterstitial = null;
				}
			}
		});
	}

	@Override
	public boolean getBid(final Context context, JSONBidder bidder, @NonNull final BidResponseListener2 bidListener,
			long timeout, String requestId, int refreshCount)
			throws PackageManager.NameNotFoundException {
		// When the base class turns the request down, no PubMatic object is created and no
		// callback is sent.
		if (!super.getBid(context, bidder, bidListener, timeout, requestId, refreshCount)) {
			return false;
		}
		POBBidEventListener bidEventListener = new POBBidEventListener() {
			@Override
			public void onBidReceived(@NonNull POBBidEvent pobBidEvent, @NonNull POBBid pobBid) {
				PubMaticBidder.this.pobBid = pobBid;
				PubMaticBidder.this.pobBidEvent = pobBidEvent;
				// price also keeps notifyLoss able to tell later that a bid was won, since it only
				// reports a loss while price is non-zero.
				price = pobBid.getPrice();
				bidListener.onBidSuccess(price);
			}

			@Override
			public void onBidFailed(@NonNull POBBidEvent pobBidEvent, @NonNull POBError pobError) {
				// price is normally still 0 here, so notifyLoss sends nothing unless an earlier
				// bid set it.
				notifyLoss(price, null);
				bidListener.onBidFailure(AdErrorCode.NETWORK_NO_FILL.toString());
			}
		};

		// The bid arrives later through bidEventListener; every branch that starts a request falls
		// through to return false below.
		switch (bidder.getAdType()) {
			case 0:
				getBidForNative(bidEventListener);
				typeAndSize = AdTypeAndSize.NATIVE;
				break;
			case 1:
				getBidFromPobBanner(new POBAdSize(320, 50), bidEventListener);
				typeAndSize = AdTypeAndSize.BANNER_320X50;
				break;
			case 2:
				getBidFromPobBanner(new POBAdSize(300, 250), bidEventListener);
				typeAndSize = AdTypeAndSize.BANNER_300X250;
				break;
			case 4:
				// Interstitial bidding is skipped on API level 26 (Android O) exactly, and the
				// listener gets a configuration error instead.
				if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
					pobInterstitial = new POBInterstitial(context, AdSdk.getStringParam(APP_ID_PARAM_KEY),
							(int) AdSdk.getLongParam(PROFILE_ID_PARAM_KEY), bidder.getAdUnitId());
					pobInterstitial.setBidEventListener(bidEventListener);
					POBRequest pobRequest = pobInterstitial.getAdRequest();
					if (AdSdk.testMode && pobRequest != null) {
						pobRequest.enableTestMode(true);
					}
					pobInterstitial.loadAd();
				} else {
					bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
				}
				break;
			// Unknown ad type codes, including 3, fail at once without creating any PubMatic
			// object.
			default:
				bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
				return false;
		}

		return false;
	}

	@Override
	public String getNetworkName() {
		// A partner name such as "X" yields "owX"; with no bid or an empty partner name the result
		// is "pubmatic".
		return pobBid != null && StringChecks.isNonEmpty(pobBid.getPartnerName())
				? "ow" + pobBid.getPartnerName() : "pubmatic";
	}

	@Override
	public void initialize() {
		initializeNetwork();
	}

	public static void initializeNetwork() {
		// Double-checked locking: the unlocked read skips the lock once initialized, and the
		// second read inside the lock stops two threads from both initializing.
		if (!networkInitialized.get()) {
			synchronized (PubMaticBidder.class) {
				if (!networkInitialized.get()) {
					POBApplicationInfo pobApplicationInfo = new POBApplicationInfo();
					try {
						// When the parameter does not parse as a URL, the application info is
						// still sent, just without a store URL.
						pobApplicationInfo.setStoreURL(new URL(AdSdk.getStringParam(APP_PLAY_STORE_URL_PARAM_KEY)));
					} catch (MalformedURLException e) {
						// an invalid store URL is left unset
					}
					OpenWrapSDK.setApplicationInfo(pobApplicationInfo);
					if (AdSdk.testMode) {
						OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.Debug);
					}

					String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
					int profileId = (int) AdSdk.getLongParam(PROFILE_ID_PARAM_KEY);
					// Without an app id or with profile id 0 the SDK is not initialized and the
					// flag stays false, so isInitialized keeps returning false.
					if (StringChecks.isEmpty(appId) || profileId == 0) {
						return;
					}
					OpenWrapSDKConfig sdkConfig =
							new OpenWrapSDKConfig.Builder(appId, Collections.singletonList(profileId))
									.build();

					OpenWrapSDK.initialize(AdSdk.application, sdkConfig, new OpenWrapSDKInitializer.Listener() {
						@Override
						public void onSuccess() {
							networkInitialized.set(true);
						}

						@Override
						public void onFailure(@NonNull POBError pobError) {
						}
					});
				}
			}
		}
	}

	@Override
	public boolean isInitialized() {
		return networkInitialized.get();
	}

	@Override
	public void loadAd(@NonNull final AdEvents adEvents, int numberOfNetworks) {
		// Dispatches on the same type codes as getBid; any other code does nothing and sends no
		// callback.
		switch (jsonBidder.getAdType()) {
			case 0: {
				loadNativeAd(adEvents);
				break;
			}
			case 4: {
				loadInterstitialAd(adEvents);
				break;
			}
			case 1:
			case 2: {
				loadBannerAd(adEvents);
			}
		}
	}

	private void loadInterstitialAd(@NonNull final AdEvents adEvents) {
		// The wrapper is built before the checks so that even the early failure path can hand a
		// wrapper object to onInterstitialFailed.
		interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
			@Override
			public void show() {
				// Showing needs both a live interstitial and isReady; otherwise the caller gets a
				// show error instead of nothing happening.
				if (pobInterstitial != null && pobInterstitial.isReady()) {
					pobInterstitial.show();
				} else {
					adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
				}
			}

			@Override
			public void destroy() {
				if (pobInterstitial != null) {
					pobInterstitial.destroy();
				}
			}
		};
		// A missing interstitial, no stored bid, or an expired bid ends the load; if the
		// interstitial exists PubMatic is told the bid expired, so the reserved bid is not left
		// pending.
		if (pobInterstitial == null || pobBid == null || pobBid.isExpired()) {
			if (pobInterstitial != null) {
				pobInterstitial.proceedOnError(POBBidEvent.BidEventError.BID_EXPIRED,
						POBBidEvent.BidEventError.BID_EXPIRED.getErrorMessage());
			}
			adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_SHOW_ERROR);
			return;
		}
		// The listener must be set before proceedToLoadAd so that onAdReceived and the failure
		// callbacks reach adEvents.
		pobInterstitial.setListener(new POBInterstitial.POBInterstitialListener() {
			@Override
			public void onAdReceived(@NonNull POBInterstitial pobInterstitial) {
				adEvents.onInterstitialLoaded(interstitialAdWrapper);
			}

			@Override
			public void onAdFailedToLoad(@NonNull POBInterstitial pobInterstitial, @NonNull POBError pobError) {
				adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.FULLSCREEN_LOAD_ERROR);
			}

			@Override
			public void onAdFailedToShow(@NonNull POBInterstitial pobInterstitial, @NonNull POBError pobError) {
				adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.AD_SHOW_ERROR);
			}

			@Override
			public void onAdOpened(@NonNull POBInterstitial pobInterstitial) {
				// The impression is logged when the ad opens, not when it loads, with the bid
				// price and INTERSTITIAL type.
				AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price,
						AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
				adEvents.onInterstitialShown(interstitialAdWrapper);
			}

			@Override
			public void onAdClosed(@NonNull POBInterstitial pobInterstitial) {
				adEvents.onInterstitialDismissed(interstitialAdWrapper);
			}

			@Override
			public void onAdClicked(@NonNull POBInterstitial pobInterstitial) {
				AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL, requestId,
						refreshCount);
				adEvents.onInterstitialClicked(interstitialAdWrapper);
			}
		});
		// proceedToLoadAd resumes the loading that was paused after the bid and is posted to the
		// main thread.
		AdSdk.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				pobInterstitial.proceedToLoadAd();
			}
		});
	}

	private void loadNativeAd(@NonNull final AdEvents adEvents) {
		// A null loader, as after destroy or for a request that never built one, returns without
		// any callback.
		if (nativeAdLoader == null) {
			return;
		}
		// The bid event is needed too, because for native ads the load is resumed through
		// pobBidEvent and not through the loader.
		if (pobBidEvent == null || pobBid == null || pobBid.isExpired()) {
			adEvents.onNativeAdFailed(AdErrorCode.AD_SHOW_ERROR);
			return;
		}

		nativeAdLoader.setAdLoaderListener(new POBNativeAdLoaderListener() {
			@Override
			public void onAdReceived(@NonNull POBNativeAdLoader pobNativeAdLoader, @NonNull POBNativeAd pobNativeAd) {
				// If this bidder was destroyed while the ad was loading, the loader is released
				// and the caller gets a failure instead of a view.
				if (isDestroyed) {
					POBNativeAdLoader localNativeAdLoader = nativeAdLoader;
					if (localNativeAdLoader != null) {
						localNativeAdLoader.destroy();
						nativeAdLoader = null;
					}
					adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
				} else {
					// Stored so destroy can release the rendered ad.
					nativeAd = pobNativeAd;
					AdLoadConfig adSettings =
							NativeAdRenderer.getAdSettingsForNativeAd(jsonBidder.getAdUnitId(), jsonBidder,
									getSafeContext(context));
					POBNativeTemplateView pobNativeTemplateView =
							inflateAd(adSettings, getSafeContext(context));
					// Custom rendering is applied to the template view before PubMatic fills it,
					// and onNativeAdLoaded is reported only after renderAd succeeds.
					NativeAdRenderer.renderAdViewWithCallApp(pobNativeTemplateView, adSettings);
					pobNativeAd.renderAd(pobNativeTemplateView, new POBNativeAdListener() {

						@Override
						public void onNativeAdRendered(@NonNull POBNativeAd pobNativeAd) {
							adEvents.onNativeAdLoaded(pobNativeAd.getAdView(), jsonBidder.isCallappDisableRefresh());
						}

						@Override
						public void onNativeAdRenderingFailed(@NonNull POBNativeAd pobNativeAd, @NonNull POBError pobError) {
							adEvents.onNativeAdFailed(AdErrorCode.AD_SHOW_ERROR);
						}

						@Override
						public void onNativeAdOpened(@NonNull POBNativeAd pobNativeAd) {
						}

						@Override
						public void onNativeAdClicked(@NonNull POBNativeAd pobNativeAd, @NonNull String s) {
						}

						@Override
						public void onNativeAdClicked(@NonNull POBNativeAd pobNativeAd) {
							AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.NATIVE, requestId,
									refreshCount);
						}

						@Override
						public void onNativeAdClosed(@NonNull POBNativeAd pobNativeAd) {
						}

						@Override
						public void onNativeAdImpression(@NonNull POBNativeAd pobNativeAd) {
							// impressionFired is shared with the banner path; only the first
							// impression is billed, and any repeat is logged as a duplicate event.
							if (!impressionFired.getAndSet(true)) {
								AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price,
										AdTypeAndSize.NATIVE, requestId, refreshCount);
							} else {
								AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION,
										jsonBidder.getAdUnitId());
							}
						}

						@Override
						public void onNativeAdLeavingApplication(@NonNull POBNativeAd pobNativeAd) {
						}
					});
				}
			}

			@Override
			public void onFailedToLoad(@NonNull POBNativeAdLoader pobNativeAdLoader, @NonNull POBError pobError) {
				adEvents.onNativeAdFailed(AdErrorCode.AD_SHOW_ERROR);
			}
		});
		// Resumes the paused native load; the result arrives in the loader listener set just
		// above.
		pobBidEvent.proceedToLoadAd();
	}

	private void loadBannerAd(final AdEvents adEvents) {
		// When there is no banner view the failure carries a null view; when the bid is stale or
		// missing PubMatic is first told the bid expired and the view is passed along.
		if (pobBannerView == null || pobBid == null || pobBid.isExpired()) {
			if (pobBannerView == null) {
				adEvents.onBannerAdFailed(null, AdErrorCode.AD_SHOW_ERROR);
			} else {
				pobBannerView.proceedOnError(POBBidEvent.BidEventError.BID_EXPIRED,
						POBBidEvent.BidEventError.BID_EXPIRED.getErrorMessage());
				adEvents.onBannerAdFailed(pobBannerView, AdErrorCode.AD_SHOW_ERROR);
			}
			return;
		}
		pobBannerView.setListener(new POBBannerView.POBBannerViewListener() {
			@Override
			public void onAdReceived(@NonNull POBBannerView pobBannerView) {
				if (isDestroyed) {
					// A banner that arrives after destroy is destroyed at once and no callback is
					// sent.
					pobBannerView.destroy();
				} else {
					Resources resources = pobBannerView.getResources();
					int height;
					float width;
					// Type 1 is sized 320 by 50 dp and every other banner type 300 by 250 dp,
					// converted to pixels with the view's resources so the layout matches the bid
					// size.
					if (jsonBidder.getAdType() == 1) {
						height = (int) DisplayUtils.dpToPx(50, resources);
						width = DisplayUtils.dpToPx(320, resources);
					} else {
						height = (int) DisplayUtils.dpToPx(250, resources);
						width = DisplayUtils.dpToPx(300, resources);
					}
					pobBannerView.setLayoutParams(new FrameLayout.LayoutParams((int) width, height));
					adEvents.onBannerAdLoaded(pobBannerView, jsonBidder.isCallappDisableRefresh());
					// The impression is logged as soon as the banner is handed over, guarded by
					// the same once-only flag as native impressions.
					if (!impressionFired.getAndSet(true)) {
						AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price,
								typeAndSize, requestId, refreshCount);
					} else {
						AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION,
								jsonBidder.getAdUnitId());
					}
				}
			}

			@Override
			public void onAdFailed(@NonNull POBBannerView pobBannerView, @NonNull POBError pobError) {
				adEvents.onBannerAdFailed(pobBannerView, AdErrorCode.AD_SHOW_ERROR);
			}

			@Override
			public void onAdClicked(@NonNull POBBannerView pobBannerView) {
				AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), typeAndSize, requestId, refreshCount);
			}
		});

		AdSdk.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Read into a local and null-checked because destroy may clear the field before
				// this task runs.
				POBBannerView banner = pobBannerView;
				if (banner != null) {
					banner.proceedToLoadAd();
				}

			}
		});
	}

	/**
	 * Wraps the app's own native layout in a PubMatic template view and points the template at its
	 * title, text, button, images and privacy icon, so PubMatic fills the app's views.
	 */
	private POBNativeTemplateView inflateAd(AdLoadConfig cfg, Context context) {
		// inflate the original view
		View originalView = LayoutInflater.from(context).inflate(cfg.layout, null, false);
		// The inflated layout fills the width and sizes its height to content inside the template.
		originalView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// wrap it in a template view
		POBNativeTemplateView pobNativeTemplateView;
		if (cfg.colorfy) {
			pobNativeTemplateView = new POBNativeAdMediumTemplateView(context, null);
		} else {
			pobNativeTemplateView = new POBNativeAdSmallTemplateView(context, null);
		}
		pobNativeTemplateView.setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		pobNativeTemplateView.addView(originalView);
		// set the elements references
		pobNativeTemplateView.setTitle(originalView.findViewById(
				cfg.isFilled ? ResourceIds.id.native_ad_title_primary : ResourceIds.id.native_ad_title));
		pobNativeTemplateView.setDescription(originalView.findViewById(ResourceIds.id.native_ad_text));
		pobNativeTemplateView.setCta(originalView.findViewById(ResourceIds.id.native_ad_cta_button));
		// The main image placeholder is a ViewGroup that is swapped for a fresh ImageView, since
		// the template is given that ImageView as its main image.
		ViewGroup mainImagePlaceholder = originalView.findViewById(ResourceIds.id.native_ad_main_image);
		if (mainImagePlaceholder != null) {
			ImageView replacerImage = new ImageView(context.getApplicationContext());
			NativeAdRenderer.replaceViewWithView(mainImagePlaceholder, replacerImage);
			pobNativeTemplateView.setMainImage(replacerImage);
		}
		pobNativeTemplateView.setIconImage(originalView.findViewById(ResourceIds.id.native_ad_icon_image));
		View privacyIcon = originalView.findViewById(ResourceIds.id.native_ad_privacy_information_icon);
		// A privacy ImageView is always given to the template, even when the layout has no
		// placeholder and the image is therefore never placed in the layout.
		ImageView privacyIconImage = new ImageView(context.getApplicationContext());
		if (privacyIcon != null) {
			NativeAdRenderer.replaceViewWithView(privacyIcon, privacyIconImage);
		}
		pobNativeTemplateView.setPrivacyIcon(privacyIconImage);
		return pobNativeTemplateView;
	}

	@Override
	public void notifyLoss(double winningPrice, String winner) {
		// A loss is reported only for a bid that was received. Banner comes first, then
		// interstitial, then the bid event that native ads use, so exactly one object is told the
		// client-side auction was lost, with the winner's name.
		if (price != 0) {
			if (pobBannerView != null) {
				pobBannerView.proceedOnError(POBBidEvent.BidEventError.CLIENT_SIDE_AUCTION_LOSS, winner);
			} else if (pobInterstitial != null) {
				pobInterstitial.proceedOnError(POBBidEvent.BidEventError.CLIENT_SIDE_AUCTION_LOSS, winner);
			} else if (pobBidEvent != null) {
				pobBidEvent.proceedOnError(POBBidEvent.BidEventError.CLIENT_SIDE_AUCTION_LOSS, winner);
			}
		}
	}

	@NonNull
	@Override
	public String toString() {
		// For each ad object only the ad unit id is printed, or null when the object does not
		// exist.
		return "PubMaticBidder{" +
				", pobNativeAd=" + (nativeAd != null ? jsonBidder.getAdUnitId() : null) +
				", pobBannerView=" + (pobBannerView != null ? jsonBidder.getAdUnitId() : null) +
				", pobInterstitial=" + (pobInterstitial != null ? jsonBidder.getAdUnitId() : null) +
				'}';
	}
}
