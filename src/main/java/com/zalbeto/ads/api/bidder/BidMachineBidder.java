/*
 * Connects the BidMachine network to the SDK's bidder contract in two phases that share request
 * state. getBid builds a request for the configured ad type (native, a 320x50 or 300x250 banner,
 * or interstitial), stores it in a field and reports the auction price through the bid listener.
 * loadAd later runs on a dedicated handler thread, loads an ad object from that stored request,
 * notifies BidMachine of the mediation win at most once, and forwards load, impression and click
 * events to AdEvents. initializeNetwork must run first to apply test mode and GDPR consent, and
 * destroy releases everything on the main thread.
 */
package com.zalbeto.ads.api.bidder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalbeto.ResourceIds;
import com.zalbeto.ads.AdLooperSetup;
import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.BidResponseListener2;
import com.zalbeto.ads.ConsentHelper;
import com.zalbeto.ads.SafeTask;
import com.zalbeto.ads.StringChecks;
import com.zalbeto.ads.AdLoadConfig;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.AdTypeAndSize;
import com.zalbeto.ads.api.Constants;
import com.zalbeto.ads.api.InterstitialAdWrapper;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.NativeAdRenderer;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.interfaces.AdEvents;
import com.zalbeto.ads.interfaces.ConsentStatus;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import io.bidmachine.AdContentType;
import io.bidmachine.BidMachine;
import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.interstitial.SimpleInterstitialListener;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.NativeListener;
import io.bidmachine.nativead.NativeRequest;
import io.bidmachine.nativead.view.NativeAdContentLayout;
import io.bidmachine.nativead.view.NativeMediaView;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class BidMachineBidder extends DefaultSimpleBidder {
  /**
   * Key looked up among the SDK string params to find the BidMachine app id; if its value is empty
   * or missing, initialization is skipped and only logged.
   */
  public static final String APP_ID_PARAM_KEY = "BIDMACHINE_BIDDER_APPID";
  /**
   * Static, so one initialization serves every bidder instance in the process. It is set only
   * after BidMachine.initialize returns, so a skipped attempt leaves it false and a later call
   * tries again.
   */
  private static final AtomicBoolean networkInitialized = new AtomicBoolean(false);

  /**
   * Ad objects created in loadAd from the stored requests; destroy (or the interstitial wrapper)
   * releases them and sets them to null.
   */
  private NativeAd nativeAd;
  private InterstitialAd interstitialAd;
  private BannerView bannerView;
  private InterstitialAdWrapper interstitialAdWrapper;

  /**
   * Requests are built in getBid and reused by the load methods and notifyLoss. The builders are
   * kept so destroy can detach their listeners before any late auction callback arrives.
   */
  private BannerRequest bannerRequest;
  private BannerRequest.Builder bannerBuilder;

  private InterstitialRequest interstitialRequest;
  private InterstitialRequest.Builder interstitialBuilder;

  private NativeRequest nativeRequest;
  private NativeRequest.Builder nativeBuilder;

  /**
   * Double-checked locking: the first check skips the lock once initialized, and the second stops
   * two threads that both passed the first check from initializing twice.
   */
  public static void initializeNetwork() {
    if (networkInitialized.get()) return;
    synchronized (BidMachineBidder.class) {
      if (networkInitialized.get()) return;
      String appId = AdSdk.getStringParam(APP_ID_PARAM_KEY);
      if (StringChecks.isNonEmpty(appId)) {
        // Enable test mode if needed.
        if (AdSdk.testMode) {
          BidMachine.setTestMode(true);
          BidMachine.setLoggingEnabled(true);
        }
        ConsentInformation consentInformation =
            UserMessagingPlatform.getConsentInformation(AdSdk.application);
        int consentStatus = consentInformation.getConsentStatus();
        // Treated as subject to GDPR only when UMP reports REQUIRED or OBTAINED; any other status
        // passes false. For example, OBTAINED gives true and the consent branch below runs.
        boolean subjectToGdpr =
            consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                ||
                consentStatus == ConsentInformation.ConsentStatus.OBTAINED;
        BidMachine.setSubjectToGDPR(subjectToGdpr);
        if (subjectToGdpr) {
          // The consent string is read only when the SDK's own consent status is known; while it
          // is UNKNOWN the value stays null.
          String consent = null;
          if(AdSdk.consentStatus != ConsentStatus.UNKNOWN){
            consent = ConsentHelper.getConsentString(AdSdk.application);
          }

          // Only PERSONALIZED and NON_PERSONALIZED set a consent config; any other status leaves
          // it unset, although the GDPR flag above has already been applied.
          switch (AdSdk.consentStatus) {
            case PERSONALIZED:
              BidMachine.setConsentConfig(true, consent);
              break;
            case NON_PERSONALIZED:
              BidMachine.setConsentConfig(false, consent);
              break;
          }
        }
        // The app id is read again through the same key rather than taken from the local checked
        // above.
        BidMachine.initialize(AdSdk.application, AdSdk.getStringParam(APP_ID_PARAM_KEY));
        // Set only after initialize has returned, so isInitialized reports true only for a
        // completed call.
        networkInitialized.set(true);
      } else {
        AdSdk.log(LogLevel.INFO, BidMachineBidder.class, "missing init params");
      }
    }
  }

  @Override
  public boolean getBid(Context context, JSONBidder jsonBidder,
      @NonNull BidResponseListener2 bidListener, long timeoutMs, String requestId, int refreshCount)
      throws PackageManager.NameNotFoundException {
    // The base class decides whether this bidder may bid at all; when it refuses, no request is
    // built and no listener callback fires.
    if (!super.getBid(context, jsonBidder, bidListener, timeoutMs, requestId, refreshCount)) {
      return false;
    }

    // Each case below builds a request whose placement id is the ad unit id. Its listener passes
    // the outcome to bidListener, then removes itself so that no further callback from the same
    // request reaches the listener.
    switch (jsonBidder.getAdType()) {
      // native
      case 0: {
        nativeBuilder = new NativeRequest.Builder()
            .setPlacementId(jsonBidder.getAdUnitId())
            .setListener(new NativeRequest.AdRequestListener() {
              @Override
              public void onRequestSuccess(@NonNull NativeRequest nativeRequest,
                  @NonNull AuctionResult auctionResult) {
                // The price is kept in the shared field because the impression callbacks in the
                // load methods log it later.
                price = auctionResult.getPrice();
                bidListener.onBidSuccess(price);
                nativeRequest.removeListener(this);
              }

              @Override
              public void onRequestFailed(@NonNull NativeRequest nativeRequest,
                  @NonNull io.bidmachine.utils.BMError bmError) {
                bidListener.onBidFailure(transformToAdErrorCode(bmError).toString());
                nativeRequest.removeListener(this);
              }

              @Override
              public void onRequestExpired(@NonNull NativeRequest nativeRequest) {
                bidListener.onBidFailure(AdErrorCode.EXPIRED.toString());
                nativeRequest.removeListener(this);
              }
            });
        // A timeout is set only when it is positive; zero or a negative value leaves the network's
        // default. The cast narrows the long to int.
        if (timeoutMs > 0) {
          nativeBuilder.setLoadingTimeOut((int) timeoutMs);
        }

        // Stored in the field so loadNativeAd can load this auction result and notifyLoss can
        // report a loss on it.
        nativeRequest = nativeBuilder.build();
        nativeRequest.request(AdSdk.application);
        break;
      }
      // banner 320x50
      case 1: {
        bannerBuilder = new BannerRequest.Builder()
            .setSize(BannerSize.Size_320x50)
            .setPlacementId(jsonBidder.getAdUnitId())
            .setListener(new BannerRequest.AdRequestListener() {
              @Override
              public void onRequestSuccess(
                  @NonNull BannerRequest bannerRequest,
                  @NonNull AuctionResult auctionResult
              ) {
                price = auctionResult.getPrice();
                bidListener.onBidSuccess(price);
                bannerRequest.removeListener(this);
              }

              @Override
              public void onRequestFailed(
                  @NonNull BannerRequest bannerRequest,
                  @NonNull io.bidmachine.utils.BMError bmError
              ) {
                bidListener.onBidFailure(transformToAdErrorCode(bmError).toString());
                bannerRequest.removeListener(this);
              }

              @Override
              public void onRequestExpired(@NonNull BannerRequest bannerRequest) {
                bidListener.onBidFailure(AdErrorCode.EXPIRED.toString());
                bannerRequest.removeListener(this);
              }
            });

        if (timeoutMs > 0) {
          bannerBuilder.setLoadingTimeOut((int) timeoutMs);
        }

        // bannerRequest is shared by both banner sizes, so only the most recent banner request is
        // kept.
        bannerRequest = bannerBuilder.build();
        bannerRequest.request(AdSdk.application);
        break;
      }

      // banner 300x250
      case 2: {
        // Same flow as the 320x50 case; only the requested banner size differs.
        bannerBuilder = new BannerRequest.Builder()
            .setSize(BannerSize.Size_300x250)
            .setPlacementId(jsonBidder.getAdUnitId())
            .setListener(new BannerRequest.AdRequestListener() {
              @Override
              public void onRequestSuccess(
                  @NonNull BannerRequest bannerRequest,
                  @NonNull AuctionResult auctionResult
              ) {
                price = auctionResult.getPrice();
                bidListener.onBidSuccess(price);
                bannerRequest.removeListener(this);
              }

              @Override
              public void onRequestFailed(
                  @NonNull BannerRequest bannerRequest,
                  @NonNull io.bidmachine.utils.BMError bmError
              ) {
                bidListener.onBidFailure(transformToAdErrorCode(bmError).toString());
                bannerRequest.removeListener(this);
              }

              @Override
              public void onRequestExpired(@NonNull BannerRequest bannerRequest) {
                bidListener.onBidFailure(AdErrorCode.EXPIRED.toString());
                bannerRequest.removeListener(this);
              }
            });

        if (timeoutMs > 0) {
          bannerBuilder.setLoadingTimeOut((int) timeoutMs);
        }

        bannerRequest = bannerBuilder.build();
        bannerRequest.request(AdSdk.application);
        break;
      }
      // interstitial
      case 4: {

        // On devices running exactly API level O, interstitial bids fail at once with a
        // configuration error, before any request is built.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
          bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
          return false;
        }
        // AdContentType.All lets the auction return any content type for the interstitial.
        interstitialBuilder = new InterstitialRequest.Builder()
            .setPlacementId(jsonBidder.getAdUnitId())
            .setAdContentType(AdContentType.All)
            .setListener(new InterstitialRequest.AdRequestListener() {
              @Override
              public void onRequestSuccess(
                  @NonNull InterstitialRequest interstitialRequest,
                  @NonNull AuctionResult auctionResult
              ) {
                price = auctionResult.getPrice();
                bidListener.onBidSuccess(price);
                interstitialRequest.removeListener(this);
              }

              @Override
              public void onRequestFailed(
                  @NonNull InterstitialRequest interstitialRequest,
                  @NonNull io.bidmachine.utils.BMError bmError
              ) {
                bidListener.onBidFailure(transformToAdErrorCode(bmError).toString());
                interstitialRequest.removeListener(this);
              }

              @Override
              public void onRequestExpired(@NonNull InterstitialRequest interstitialRequest) {
                bidListener.onBidFailure(AdErrorCode.EXPIRED.toString());
                interstitialRequest.removeListener(this);
              }
            });

        if (timeoutMs > 0) {
          interstitialBuilder.setLoadingTimeOut((int) timeoutMs);
        }
        interstitialRequest = interstitialBuilder.build();
        interstitialRequest.request(AdSdk.application);
        break;
      }
      // Ad types not handled above fail at once with a configuration error and send no request.
      default: {
        bidListener.onBidFailure(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
        return false;
      }
    }
    // Auction results for the cases above reach the caller later through the bidListener
    // callbacks, not through this return value.
    return false;
  }

  @Override
  public String getNetworkName() {
    // Used as the network label in impression and click logs and as the prefix of the
    // duplicate-impression event name.
    return "bidmachine";
  }

  @Override
  public void initialize() {
    initializeNetwork();
  }

  @Override
  public boolean isInitialized() {
    // Reads the static flag, so an initialization done through any instance counts for all of
    // them.
    return networkInitialized.get();
  }

  @Override
  public void loadAd(@NonNull AdEvents adEvents, int numberOfNetworks) {
    // The handler thread is created lazily on the first loadAd and reused afterwards. Its looper
    // is passed to AdLooperSetup before the handler is built, so the tasks posted by the load
    // methods run on it.
    if (handlerThread == null) {
      handlerThread = new HandlerThread(BidMachineBidder.class.toString());
      handlerThread.start();
      AdLooperSetup.configure(handlerThread.getLooper());
      handler = new Handler(handlerThread.getLooper());
    }
    // Dispatch follows the same ad type codes as getBid. A code not listed here returns without
    // any AdEvents callback.
    switch (jsonBidder.getAdType()) {
      case 0: {
        loadNativeAd(adEvents);
        return;
      }
      case 1: {
        loadBannerAd(adEvents, AdTypeAndSize.BANNER_320X50);
        return;
      }
      case 2: {
        loadBannerAd(adEvents, AdTypeAndSize.BANNER_300X250);
        return;
      }
      case 4: {
        loadInterstitialAd(adEvents);
        return;
      }

    }
  }

  @Override
  public void destroy() {
    // After the base teardown, the work is posted to the main thread. Builder listeners are
    // cleared first so that pending auction callbacks stop reaching the bid listener, then each
    // request and ad object is destroyed and nulled. The empty handleException discards any
    // teardown failure.
    super.destroy();
    AdSdk.runOnMainThread(new SafeTask() {
      @Override
      public void doTask() {
        if (nativeBuilder != null) {
          nativeBuilder.setListener(null);
          nativeBuilder = null;
        }
        if (bannerBuilder != null) {
          bannerBuilder.setListener(null);
          bannerBuilder = null;
        }
        if (interstitialBuilder != null) {
          interstitialBuilder.setListener(null);
          interstitialBuilder = null;
        }
        if (bannerRequest != null) {
          bannerRequest.destroy();
          bannerRequest = null;
        }
        if (bannerView != null) {
          bannerView.destroy();
          bannerView = null;
        }
        if (nativeRequest != null) {
          nativeRequest.destroy();
          nativeRequest = null;
        }
        if (nativeAd != null) {
          nativeAd.setListener(null);
          nativeAd.destroy();
          nativeAd = null;
        }
        if (interstitialRequest != null) {
          interstitialRequest.destroy();
          interstitialRequest = null;
        }
        // The interstitial ad itself is released through the wrapper's destroy, which clears its
        // listener before destroying it.
        if (interstitialAdWrapper != null) {
          interstitialAdWrapper.destroy();
          interstitialAdWrapper = null;
        }
      }

      @Override
      public void handleException(Throwable e) {

      }
    });
  }

  /**
   * Runs on the handler thread. A missing or expired bannerRequest reports EXPIRED without
   * creating a view.
   */
  private void loadBannerAd(@NonNull AdEvents adEvents, AdTypeAndSize adTypeAndSize) {
    handler.post(new SafeTask() {
      @Override
      public void doTask() {
        if (bannerRequest == null || bannerRequest.isExpired()) {
          adEvents.onBannerAdFailed(null, AdErrorCode.EXPIRED);
          return;
        }

        bannerView = new BannerView(
            getSafeContext(context).getApplicationContext());
        bannerView.setListener(new BannerListener() {
          @Override
          public void onAdLoaded(@NonNull BannerView bannerView) {
            // Delivery moves to the main thread. If the bidder was destroyed in the meantime, the
            // request and view are released instead of being passed to AdEvents.
            AdSdk.runOnMainThread(new SafeTask() {
              @Override
              public void doTask() {
                if (isDestroyed) {
                  if (bannerRequest != null) {
                    bannerRequest.destroy();
                    bannerRequest = null;
                  }
                  bannerView.destroy();
                  BidMachineBidder.this.bannerView = null;
                } else {
                  // Passes the configured flag that tells the caller whether refreshing this
                  // banner is disabled.
                  adEvents.onBannerAdLoaded(bannerView,
                      jsonBidder.isCallappDisableRefresh());
                }
              }

              @Override
              public void handleException(Throwable e) {
                adEvents.onBannerAdFailed(bannerView,
                    AdErrorCode.UNSPECIFIED);
              }
            });
          }

          @Override
          public void onAdLoadFailed(@NonNull BannerView bannerView,
              @NonNull io.bidmachine.utils.BMError bmError) {
            // Banner load failures always report INTERNAL_ERROR whatever the bmError, whereas the
            // native and interstitial paths map the error through transformToAdErrorCode.
            adEvents.onBannerAdFailed(null, AdErrorCode.INTERNAL_ERROR);
          }

          @Override
          public void onAdImpression(@NonNull BannerView bannerView) {
            // impressionFired is flipped atomically, so only the first impression is logged with
            // the bid price; each later one is logged as a duplicate-impression event.
            if (!impressionFired.getAndSet(true)) {
              AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price,
                  adTypeAndSize, requestId, refreshCount);
            } else {
              AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION,
                  jsonBidder.getAdUnitId());
            }
          }

          @Override
          public void onAdClicked(@NonNull BannerView bannerView) {
            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), adTypeAndSize, requestId,
                refreshCount);
            adEvents.onAdClick();
          }

          @Override
          public void onAdExpired(@NonNull BannerView bannerView) {
            // A banner that expires after loading is reported as a failure with no view attached.
            adEvents.onBannerAdFailed(null, AdErrorCode.INTERNAL_ERROR);
          }

          @Override
          public void onAdShowFailed(@NonNull BannerView bannerView,
              @NonNull io.bidmachine.utils.BMError bmError) {
            adEvents.onBannerAdFailed(bannerView, AdErrorCode.AD_SHOW_ERROR);
          }
        });

        // The win is reported after load starts. winNotified is shared, so notifyMediationWin
        // fires at most once per bidder even if loads repeat.
        bannerView.load(bannerRequest);
        if (bannerRequest != null && !winNotified) {
          winNotified = true;
          bannerRequest.notifyMediationWin();
        }
      }

      @Override
      public void handleException(Throwable e) {
        // Any exception while setting up the view or listener is reported as EXPIRED.
        adEvents.onBannerAdFailed(null, AdErrorCode.EXPIRED);
      }
    });
  }

  private void loadInterstitialAd(@NonNull AdEvents adEvents) {
    // The wrapper is built before the task is posted so every failure callback, including the
    // early expiry check, can hand it to AdEvents. getAdExpireMS supplies its expiry time.
    interstitialAdWrapper = new InterstitialAdWrapper(getAdExpireMS()) {
      @Override
      public boolean isValid() {
        // Valid only while an ad object exists and BidMachine has not marked it expired.
        return interstitialAd != null && !interstitialAd.isExpired();
      }

      @Override
      public void show() {
        // Shows only when BidMachine reports the ad as showable; otherwise the caller receives
        // AD_SHOW_ERROR with this wrapper.
        if (interstitialAd != null && interstitialAd.canShow()) {
          interstitialAd.show();
        } else {
          adEvents.onInterstitialFailed(this, AdErrorCode.AD_SHOW_ERROR);
        }
      }

      @Override
      public void destroy() {
        if (interstitialAd != null) {
          interstitialAd.setListener(null);
          interstitialAd.destroy();
          interstitialAd = null;
        }
      }
    };
    handler.post(new SafeTask() {
      @Override
      public void doTask() {
        // A missing or expired interstitialRequest reports EXPIRED and no InterstitialAd is
        // created.
        if (interstitialRequest == null || interstitialRequest.isExpired()) {
          adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.EXPIRED);
          return;
        }

        interstitialAd = new InterstitialAd(
            getSafeContext(context).getApplicationContext());
        interstitialAd.setListener(new SimpleInterstitialListener() {
          @Override
          public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            adEvents.onInterstitialLoaded(interstitialAdWrapper);
          }

          @Override
          public void onAdLoadFailed(@NonNull InterstitialAd interstitialAd,
              @NonNull io.bidmachine.utils.BMError bmError) {
            adEvents.onInterstitialFailed(interstitialAdWrapper, transformToAdErrorCode(bmError));
          }

          @Override
          public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
            // Uses the same first-impression rule as banners, but onInterstitialShown is still
            // called for every impression callback, duplicates included.
            if (!impressionFired.getAndSet(true)) {
              AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price,
                  AdTypeAndSize.INTERSTITIAL, requestId, refreshCount);
            } else {
              AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION,
                  jsonBidder.getAdUnitId());
            }
            adEvents.onInterstitialShown(interstitialAdWrapper);
          }

          @Override
          public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.INTERSTITIAL,
                requestId, refreshCount);
            adEvents.onInterstitialClicked(interstitialAdWrapper);
          }

          @Override
          public void onAdClosed(@NonNull InterstitialAd interstitialAd, boolean finished) {
            // Reported as dismissed whether or not the ad finished.
            adEvents.onInterstitialDismissed(interstitialAdWrapper);
          }
        });
        interstitialAd.load(interstitialRequest);
        // Same one-time win notification as for banners, through the shared winNotified flag.
        if (interstitialRequest != null && !winNotified) {
          winNotified = true;
          interstitialRequest.notifyMediationWin();
        }
      }

      @Override
      public void handleException(Throwable e) {
        adEvents.onInterstitialFailed(interstitialAdWrapper, AdErrorCode.INTERNAL_ERROR);
      }
    });
  }

  private void loadNativeAd(@NonNull AdEvents adEvents) {
    handler.post(new SafeTask() {
      @Override
      public void doTask() {
        // Unlike the banner and interstitial paths, a missing or expired native request reports
        // NETWORK_INVALID_STATE.
        if (nativeRequest == null || nativeRequest.isExpired()) {
          adEvents.onNativeAdFailed(AdErrorCode.NETWORK_INVALID_STATE);
          return;
        }

        // Layout settings are resolved on the handler thread before loading and captured for the
        // rendering step in onAdLoaded.
        AdLoadConfig adLoadConfig = NativeAdRenderer.getAdSettingsForNativeAd(
            jsonBidder.getAdUnitId(), jsonBidder, getSafeContext(context));
        nativeAd = new NativeAd(
            getSafeContext(context).getApplicationContext());
        nativeAd.setListener(new NativeListener() {
          @Override
          public void onAdLoaded(@NonNull NativeAd nativeAd) {
            AdSdk.runOnMainThread(new SafeTask() {
              @Override
              public void doTask() {
                // Same destroyed check as for banners: a late load releases the request and ad
                // instead of rendering them.
                if (isDestroyed) {
                  if (nativeRequest != null) {
                    nativeRequest.destroy();
                    nativeRequest = null;
                  }
                  nativeAd.setListener(null);
                  nativeAd.destroy();
                  BidMachineBidder.this.nativeAd = null;
                } else {
                  Context applicationContext =
                      getSafeContext(context).getApplicationContext();
                  // Create native ad view
                  NativeAdContentLayout adView =
                      new NativeAdContentLayout(applicationContext);

                  // Get view from inflater
                  LayoutInflater inflater =
                      LayoutInflater.from(applicationContext);
                  // adLoadConfig.layout is passed as the layout resource to inflate. isFilled
                  // below chooses which title view id is used.
                  View view = inflater.inflate(adLoadConfig.layout, null, false);

                  // Add view to native ad container
                  adView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                      ViewGroup.LayoutParams.MATCH_PARENT);

                  // Init and set views
                  adView.setTitleView(view.findViewById(adLoadConfig.isFilled ?
                      ResourceIds.id.native_ad_title_primary : ResourceIds.id.native_ad_title));
                  adView.setDescriptionView(view.findViewById(ResourceIds.id.native_ad_text));
                  adView.setCallToActionView(view.findViewById(ResourceIds.id.native_ad_cta_button));

                  // Collects the views that receive click handling: the media view when the layout
                  // provides one, plus the whole inflated view.
                  HashSet<View> viewsForRegisterInteractions = new HashSet<>();

                  ViewGroup nativeAdMainImage =
                      view.findViewById(ResourceIds.id.native_ad_main_image);
                  // The main image placeholder is optional. When it is present, it is swapped for
                  // a NativeMediaView so that BidMachine renders media in its place.
                  if (nativeAdMainImage != null) {
                    NativeMediaView mediaContentView =
                        new NativeMediaView(applicationContext.getApplicationContext());
                    NativeAdRenderer.replaceViewWithView(nativeAdMainImage,
                        mediaContentView);
                    adView.setMediaView(mediaContentView);
                    viewsForRegisterInteractions.add(mediaContentView);
                  }

                  adView.setIconView(view.findViewById(ResourceIds.id.native_ad_icon_image));

                  View privacyInformationIconView =
                      view.findViewById(ResourceIds.id.native_ad_privacy_information_icon);
                  FrameLayout providerViewLayout =
                      new FrameLayout(applicationContext);
                  // The privacy icon placeholder is swapped for an empty FrameLayout, which
                  // becomes the provider view BidMachine fills.
                  NativeAdRenderer.replaceViewWithView(privacyInformationIconView,
                      providerViewLayout);
                  adView.setProviderView(providerViewLayout);

                  // Binding comes first and then registration, so the ad's assets are attached
                  // before click handling is set up on the collected views.
                  adView.bind(nativeAd);
                  viewsForRegisterInteractions.add(view);

                  // Set click listeners
                  adView.registerViewForInteraction(nativeAd, viewsForRegisterInteractions);

                  // After binding, the shared renderer applies adLoadConfig to the inflated view,
                  // and then the container is delivered to the caller.
                  NativeAdRenderer.renderAdViewWithCallApp(view, adLoadConfig);
                  adEvents.onNativeAdLoaded(adView, jsonBidder.isCallappDisableRefresh());
                }
              }

              @Override
              public void handleException(Throwable e) {
                // A failure while building the views reports UNSPECIFIED instead of propagating.
                adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
              }
            });
          }

          @Override
          public void onAdLoadFailed(@NonNull NativeAd nativeAd,
              @NonNull io.bidmachine.utils.BMError bmError) {
            adEvents.onNativeAdFailed(transformToAdErrorCode(bmError));
          }

          @Override
          public void onAdImpression(@NonNull NativeAd ad) {
            if (!impressionFired.getAndSet(true)) {
              AdSdk.logImpression(getNetworkName(), jsonBidder.getAdUnitId(), price,
                  AdTypeAndSize.NATIVE, requestId, refreshCount);
            } else {
              AdSdk.logEvent(Constants.AD, getNetworkName() + Constants.DUPLICATE_IMPRESSION,
                  jsonBidder.getAdUnitId());
            }
          }

          @Override
          public void onAdClicked(@NonNull NativeAd ad) {
            // Native clicks are only logged; unlike banners and interstitials, no AdEvents click
            // callback follows.
            AdSdk.logClick(getNetworkName(), jsonBidder.getAdUnitId(), AdTypeAndSize.NATIVE,
                requestId, refreshCount);
          }

          @Override
          public void onAdExpired(@NonNull NativeAd nativeAd) {
            // A native ad that expires after loading is reported as INTERNAL_ERROR.
            adEvents.onNativeAdFailed(AdErrorCode.INTERNAL_ERROR);

          }

          @Override
          public void onAdShowFailed(@NonNull NativeAd nativeAd,
              @NonNull io.bidmachine.utils.BMError bmError) {
            adEvents.onNativeAdFailed(AdErrorCode.AD_SHOW_ERROR);

          }
        });
        nativeAd.load(nativeRequest);
        if (nativeRequest != null && !winNotified) {
          winNotified = true;
          nativeRequest.notifyMediationWin();
        }
      }

      @Override
      public void handleException(Throwable e) {
        // Any exception while setting up the native load reports UNSPECIFIED.
        adEvents.onNativeAdFailed(AdErrorCode.UNSPECIFIED);
      }
    });
  }

  @Override
  public void notifyLoss(double price, String networkName) {
    // Requests are checked in order (banner, interstitial, native), and only the first non-null,
    // unexpired one is told of the loss. For example, with an expired bannerRequest and a live
    // interstitialRequest, the interstitial is notified. The price and networkName arguments are
    // not used here.
    if (bannerRequest != null && !bannerRequest.isExpired()) {
      bannerRequest.notifyMediationLoss();
    } else if (interstitialRequest != null && !interstitialRequest.isExpired()) {
      interstitialRequest.notifyMediationLoss();
    } else if (nativeRequest != null && !nativeRequest.isExpired()) {
      nativeRequest.notifyMediationLoss();
    }
  }

  @NonNull @Override public String toString() {
    // For each ad object that exists, prints the ad unit id, and null otherwise, so a log line
    // shows which ad kinds are held.
    return "BidMachineBidder{" +
        "nativeAd=" + (nativeAd != null ? jsonBidder.getAdUnitId() : null) +
        ", bannerView=" + (bannerView != null ? jsonBidder.getAdUnitId() : null) +
        ", interstitialAd=" + (interstitialAd != null ? jsonBidder.getAdUnitId() : null) +
        '}';
  }

  public AdErrorCode transformToAdErrorCode(@NonNull io.bidmachine.utils.BMError bmError) {
    // Groups BidMachine error codes into four SDK categories; any code not listed falls through to
    // UNSPECIFIED. For example, 102 returns NETWORK_TIMEOUT and 105 returns UNSPECIFIED.
    switch (bmError.getCode()) {
      case -1:
      case 99:
      case 106:
      case 107:
      case 108:
        return AdErrorCode.NETWORK_INVALID_STATE;
      case 98:
      case 100:
      case 103:
      case 109:
        return AdErrorCode.NETWORK_NO_FILL;
      case 101:
        return AdErrorCode.ADAPTER_CONFIGURATION_ERROR;
      case 102:
        return AdErrorCode.NETWORK_TIMEOUT;
    }
    return AdErrorCode.UNSPECIFIED;
  }
}
