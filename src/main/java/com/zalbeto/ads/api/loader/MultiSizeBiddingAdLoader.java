/*
 * Loads ads through an AppBidder built from a JSON configuration and refreshes them on a timer
 * that backs off after failures. The constructor parses the configuration with Jackson, starts a
 * private HandlerThread, and takes the refresh interval and the refresh cap from the parsed
 * result. If parsing yields nothing, appBidder stays null and every load reports a configuration
 * error. loadAd and the refresh timer post the same load runnable to that thread; its
 * done-listener updates the counters, schedules the next refresh, and wraps the ad view on the
 * main thread before handing it to the callback. Visibility changes pause or resume the timer, and
 * destroy stops the thread and drops the callbacks.
 */
package com.zalbeto.ads.api.loader;

import app.velmetro.RefreshTask;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zalbeto.ResourceIds;
import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.AppBidder;
import com.zalbeto.ads.StringChecks;
import com.zalbeto.ads.DisplayUtils;
import com.zalbeto.ads.api.AdErrorCode;
import com.zalbeto.ads.api.BiddingAdLoader;
import com.zalbeto.ads.api.JSONBidding;
import com.zalbeto.ads.api.LogLevel;
import com.zalbeto.ads.api.NativeAdRenderer;
import com.zalbeto.ads.api.bidder.AppBidderResult;
import com.zalbeto.ads.api.bidder.Bidder;
import com.zalbeto.ads.AdLooperSetup;
import com.zalbeto.ads.interfaces.AdCallback;
import com.zalbeto.ads.interfaces.AdEvents;
import com.zalbeto.ads.interfaces.NativeAdRendererResImpl;
import com.zalbeto.ads.LoadDoneListener;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiSizeBiddingAdLoader implements BiddingAdLoader {

	/**
	 * Cap of 600000 ms (ten minutes) on any scheduled delay, backoff included.
	 */
	private static final int MAX_REFRESH_TIME_MILLISECONDS = 10 * 60 * 1000;
	/**
	 * The delay is multiplied by (long) 1.5^backoffPower, and the cast truncates: power 1 gives 1,
	 * 2 gives 2, 3 gives 3, and 4 gives 5.
	 */
	private static final double BACKOFF_FACTOR = 1.5;
	public static final String AD_REFRESH_DELTA_PARAM_KEY = "MULTISIZEBIDDINGADLOADER_AD_REFRESH_DELTA";
	public static final String AD_REFRESH_CONTINUE_IF_NOT_VISIBLE_PARAM_KEY = "MULTISIZEBIDDINGADLOADER_AD_REFRESH_CONTINUE_IF_NOT_VISIBLE";
	public static final String OVERRIDE_IGNORE_DISABLE_REFRESH_ON_VISIBILITY_PARAM_KEY = "MULTISIZEBIDDINGADLOADER_OVERRIDE_IGNORE_DISABLE_REFRESH_ON_VISIBILITY";
	protected AdCallback adCB;
	protected Handler handler;
	protected boolean isDestroyed = false;
	/**
	 * Started in the constructor and quit in destroy; every load and refresh runs on its looper.
	 */
	private HandlerThread handlerThread = new HandlerThread(getClass().toString());
	/**
	 * Reset to 1 by loadAd and by each new ad; raised by one on each failed new load.
	 */
	protected int backoffPower = 1;
	/**
	 * Raised on every new result, filled or not, and checked against maxRefresh before each load.
	 */
	protected int refreshCount = 0;
	/**
	 * Posted with a delay by scheduleRefreshTimerIfEnabled and removed by cancelRefreshTimer.
	 */
	private final Runnable refreshRunnable = new RefreshTask(this, 18);
	/**
	 * Built once by the field initializer and reused by both loadAd and onRefreshTimer.
	 */
	protected Runnable getAdRunnable = getAdRunnable();
	private NativeAdRendererResImpl nativeAdRendererRes;
	private int refreshInterval;
	private final int defaultRefreshInterval;
	private int maxRefresh;
	public static final int BANNER_PADDING_IN_DP = 8;
	/**
	 * Static, so it is computed from the first instance's context and shared by all instances.
	 */
	private static int bannerMarginInPixels;

	private AppBidder appBidder;

	/**
	 * Set true once a refresh is scheduled, so repeat scheduling calls do nothing until loadAd,
	 * the timer firing, or a pause clears it.
	 */
	private final AtomicBoolean isRefreshScheduled = new AtomicBoolean(false);
	private final boolean adRefreshContinueIfNotVisible = AdSdk.getBooleanParam( AD_REFRESH_CONTINUE_IF_NOT_VISIBLE_PARAM_KEY);
	/**
	 * Zero means no timer is running; otherwise it holds the wall-clock time the current delay
	 * started.
	 */
	private long timeOfRefreshStart;
	/**
	 * Time left until the next refresh; a pause keeps the remainder so resuming does not restart
	 * the full interval.
	 */
	private long msToNextRefresh;
	public static final String CD_INTERSTITIAL_SHOW_ANALYTICS = "MULTISIZEBIDDINGADLOADER_CD_INTERSTITIAL_SHOW_ANALYTICS";
	private int lastVisibility = View.VISIBLE;
	private boolean isRefreshPaused = false;
	private boolean ignoreDisableRefreshOnVisibility;

	public MultiSizeBiddingAdLoader(final Context context, AdCallback adCB,
									final String configuration, final boolean ignoreDisableRefreshOnVisibility) {
		this(new NativeAdRendererResImpl() {
		}, context, adCB, configuration, ignoreDisableRefreshOnVisibility);
	}

	public MultiSizeBiddingAdLoader(@NonNull NativeAdRendererResImpl nativeAdRendererResImpl, final Context context, AdCallback adCB,
									final String configuration, final boolean ignoreDisableRefreshOnVisibility) {
		nativeAdRendererRes = nativeAdRendererResImpl;
		this.adCB = adCB;
		timeOfRefreshStart = 0;
		msToNextRefresh = 0;
		// When the SDK parameter is set, ignoring the visibility pause is forced on, whatever the
		// caller passed.
		if(AdSdk.getBooleanParam(OVERRIDE_IGNORE_DISABLE_REFRESH_ON_VISIBILITY_PARAM_KEY)){
			this.ignoreDisableRefreshOnVisibility = true;
		} else {
			this.ignoreDisableRefreshOnVisibility = ignoreDisableRefreshOnVisibility;
		}
		handlerThread.start();
		AdLooperSetup.configure(handlerThread.getLooper());
		handler = new Handler(handlerThread.getLooper());
		// Only the first instance computes this; for example, 8 dp at density 2 gives 16 px.
		if (bannerMarginInPixels == 0) {
			bannerMarginInPixels = (int) DisplayUtils.dpToPx(BANNER_PADDING_IN_DP, context.getResources());
		}
		if (StringChecks.isNonEmpty(configuration)) {
			AdSdk.log(LogLevel.DEBUG, AdSdk.class.getSimpleName(), "configuration: " + configuration);
			try {
				TypeReference<JSONBidding> typeReference = new TypeReference<JSONBidding>() {
				};
				JSONBidding jsonBidding;
				if (!StringChecks.isEmpty(configuration)) {
					try {
						ObjectMapper mapper = new ObjectMapper();
						mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
						// Parsing is lenient: unknown properties are skipped and unquoted field
						// names are accepted.
						mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
						mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
						jsonBidding = ExtensionsKt.registerKotlinModule(mapper).readValue(configuration, typeReference);
					} catch (LinkageError | IOException e) {
						AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, e);
						jsonBidding = null;
					}
				} else {
					jsonBidding = null;
				}
				// Without a parsed configuration, refreshInterval and maxRefresh stay 0, so no
				// refresh is ever scheduled and appBidder stays null.
				if (jsonBidding != null) {
					AdSdk.log(LogLevel.DEBUG, AdSdk.class.getSimpleName(), "jsonBidding is not null");
					AdSdk.log(LogLevel.DEBUG, AdSdk.class.getSimpleName(), "jsonBidding: " + jsonBidding);
					refreshInterval = jsonBidding.getRefreshInterval();
					maxRefresh = jsonBidding.getMaxRefresh();
					appBidder = new AppBidder(context, jsonBidding);
				} else {
					AdSdk.log(LogLevel.DEBUG, AdSdk.class.getSimpleName(), "jsonBidding is null");
				}

			} catch (Exception e) {
				AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, e);
			}
		}
		// Kept so that a result carrying no interval of its own returns the loader to the
		// configured value.
		defaultRefreshInterval = refreshInterval;
	}

	private void cancelRefreshTimer() {
		// Subtracts the elapsed time from the pending delay; for example, 30000 ms scheduled and
		// cancelled after 12000 ms leaves 18000 ms for the next schedule.
		if (timeOfRefreshStart > 0) {
			long now = System.currentTimeMillis();
			msToNextRefresh -= now - timeOfRefreshStart;
			timeOfRefreshStart = 0;
			AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, "Refresh - cancelRefreshTimer msToNextRefresh:" + (msToNextRefresh / 1000));
		}
		handler.removeCallbacks(refreshRunnable);
	}

	private void setAutoRefreshStatus(boolean enabled) {
		if(enabled) {
			this.isRefreshPaused = false;
			scheduleRefreshTimerIfEnabled();
		} else if (!this.ignoreDisableRefreshOnVisibility || !adRefreshContinueIfNotVisible) {
			this.isRefreshPaused = true;
			this.isRefreshScheduled.set(false);
			cancelRefreshTimer();
		}
	}

	@Override
	public void destroy() {
		this.isDestroyed = true;
		cancelRefreshTimer();
		// Removes every queued load and refresh before quitting the thread.
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
			this.handlerThread.quit();
		}
		if (this.appBidder != null) {
			this.appBidder.destroy();
		}
		this.nativeAdRendererRes = null;
		this.adCB = null;
	}

	@Override
	public long getAdExpireMS() {
		// Returns 0 when there is no bidder result yet.
		return appBidder == null || appBidder.currentResult == null || appBidder.currentResult.bidder == null ? 0 : appBidder.currentResult.bidder.getAdExpireMS();
	}

	public Runnable getAdRunnable() {
		return new Runnable() {
			@Override
			public void run() {
				try {
					if (isDestroyed || appBidder == null) {
						notifyNotAdapterConfigurationError();
						return;
					}
					// With maxRefresh 3, loads run at refreshCount 0 to 3; at 4 the callback gets
					// CANCELLED. A maxRefresh of 0 means no cap.
					if (maxRefresh > 0 && refreshCount > maxRefresh) {
						if (adCB != null) {
							adCB.onAdFailed(AdErrorCode.CANCELLED.toString());
						}
						return;
					}
					appBidder.loadAd(refreshCount, new AdEvents() {

						@Override
						public void onAdClick() {
							if (adCB != null) {
								adCB.onAdClick();
							}
						}
					}, new LoadDoneListener() {

						@Override
						public void onLoadDone(final AppBidderResult appBidderResult, boolean isNewAd) {
							try {
								if (appBidderResult != null) {
									// A result that is not new only delivers its view again,
									// without touching the counters or the timer.
									if (isNewAd) {
										backoffPower = 1;
										refreshCount++;
										if (appBidderResult.refreshInterval > 0) {
											refreshInterval = appBidderResult.refreshInterval;
										} else {
											refreshInterval = defaultRefreshInterval;
										}
										// No refresh is scheduled when the result disables refresh
										// or the view was last reported as not visible.
										if (!appBidderResult.disableRefresh && lastVisibility == View.VISIBLE) {
											scheduleRefreshTimerIfEnabled();
										}
									}

									// The view is wrapped and handed over on the main thread,
									// because the load callback runs off it.
									AdSdk.runOnMainThread(new Runnable() {
										@Override
										public void run() {
											View adView = setAdLayoutParamsIfNeeded(appBidderResult.adView);
											if (adCB != null) {
												adCB.onAdLoaded(adView);
											}
										}
									});
								} else {
									// A failed new load raises backoffPower, so the retry
									// scheduled next waits longer.
									if (isNewAd) {
										backoffPower++;
										refreshCount++;
										AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, "Retrying to load ad after fail");
										scheduleRefreshTimerIfEnabled();
									}
									if (adCB != null) {
										adCB.onAdFailed(AdErrorCode.NO_FILL.toString());
									}
								}
							} catch (Exception e) {
								if (adCB != null) {
									adCB.onAdFailed(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
								}
								AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, e);
							}
						}
					});

				} catch (Exception e) {
					if (adCB != null) {
						adCB.onAdFailed(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
					}
					AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, e);
				}
			}
		};
	}

	private void notifyNotAdapterConfigurationError() {
		if (adCB != null) {
			adCB.onAdFailed(AdErrorCode.ADAPTER_CONFIGURATION_ERROR.toString());
		}
	}

	@Override
	public void loadAd() {
		// Clears the schedule flag, the backoff, and any leftover time, so the next schedule
		// starts a fresh delay.
		isRefreshScheduled.set(false);
		backoffPower = 1;
		msToNextRefresh = 0;
		timeOfRefreshStart = 0;
		AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, "Running getAdRunnable");
		handler.post(getAdRunnable);
	}

	/**
	 * The refresh timer fired (RefreshTask kind 18): the schedule is cleared, as loadAd does, but
	 * the backoff is kept, then the next load is posted.
	 */
	public void onRefreshTimer() {
		isRefreshScheduled.set(false);
		msToNextRefresh = 0;
		timeOfRefreshStart = 0;
		AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, "Refresh - timer fired");
		handler.post(getAdRunnable);
	}

	public void scheduleRefreshTimerIfEnabled() {
		// getAndSet lets only the first caller schedule until the flag is cleared, and nothing is
		// scheduled while paused.
		if (!isRefreshPaused && !isRefreshScheduled.getAndSet(true)) {
			// Removes any pending refresh and, if a timer was running, records the time it had
			// left.
			cancelRefreshTimer();
			if (refreshInterval > 0 && !isDestroyed) {
				timeOfRefreshStart = System.currentTimeMillis();
				// A new delay is computed only when no time is left over from a paused timer.
				if (msToNextRefresh <= 0) {
					int intervalWithDelta = refreshInterval;
					final int refreshIntervalDeltaInSec = (int) AdSdk.getLongParam(AD_REFRESH_DELTA_PARAM_KEY);

					if (refreshIntervalDeltaInSec > 0) {
						Random random = new Random();
						boolean addDelta = random.nextBoolean();
						final int refreshDeltaSign = addDelta ? 1 : -1;
						// With a delta of 5 s and an interval of 30 s, the interval becomes a
						// random value from 25 to 35 s.
						intervalWithDelta = random.nextInt(refreshIntervalDeltaInSec + 1) * refreshDeltaSign + refreshInterval;
						// Falls back to the plain interval when a negative delta brings it to zero
						// or below.
						if (intervalWithDelta <= 0) {
							intervalWithDelta = refreshInterval;
						}
					}
					// For example, 30 s at backoffPower 3 gives 30000 * 3 = 90000 ms, well under
					// the cap.
					msToNextRefresh = Math.min(MAX_REFRESH_TIME_MILLISECONDS, 1000L * intervalWithDelta * (long) Math.pow(BACKOFF_FACTOR, backoffPower));
				}
				AdSdk.log(LogLevel.DEBUG, MultiSizeBiddingAdLoader.class, "Refresh - Scheduling refresh in: " + msToNextRefresh / 1000);
				handler.postDelayed(refreshRunnable, msToNextRefresh);
			}
		}
	}

	public void setAdCallbacks(AdCallback adCB) {
		this.adCB = adCB;
	}

	public View setAdLayoutParamsIfNeeded(View adView) {
		final ViewGroup.LayoutParams originalViewGroupParams;
		if (adView == null) {
			return null;
		}
		// A detached view that contains the marker is recolored and wrapped in a centered
		// FrameLayout with top and bottom margins only.
		final View marker = adView.findViewById(ResourceIds.id.add_top_down_margin_marker);
		if (marker != null && adView.getParent() == null) {
			NativeAdRenderer.colorViews(adView, nativeAdRendererRes);
			FrameLayout frameLayout = new FrameLayout(adView.getContext());
			final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			frameLayoutParams.setMargins(0, MultiSizeBiddingAdLoader.bannerMarginInPixels, 0, MultiSizeBiddingAdLoader.bannerMarginInPixels);
			frameLayoutParams.gravity = Gravity.CENTER;
			frameLayout.setLayoutParams(frameLayoutParams);
			frameLayout.addView(adView);
			return frameLayout;
		}
		// Views without either container id get margins on all four sides and centering; views
		// that have one are only recolored.
		if (adView.findViewById(ResourceIds.id.outer_ad_container) == null && adView.findViewById(ResourceIds.id.inner_ad_container) == null) {
			if (adView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams flp;
				flp = (FrameLayout.LayoutParams) adView.getLayoutParams();
				flp.setMargins(bannerMarginInPixels, bannerMarginInPixels, bannerMarginInPixels, bannerMarginInPixels);
				flp.gravity = Gravity.CENTER;
				adView.setLayoutParams(flp);
			} else if (adView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
				rlp.setMargins(bannerMarginInPixels, bannerMarginInPixels, bannerMarginInPixels, bannerMarginInPixels);
				rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				adView.setLayoutParams(rlp);
			} else {
				// Other layout params are replaced by MarginLayoutParams that keep their width and
				// height, or MATCH_PARENT by WRAP_CONTENT when the view has none.
				originalViewGroupParams = adView.getLayoutParams();

				ViewGroup.MarginLayoutParams mlp;
				mlp = new ViewGroup.MarginLayoutParams(originalViewGroupParams == null ? ViewGroup.LayoutParams.MATCH_PARENT : originalViewGroupParams.width
						, originalViewGroupParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : originalViewGroupParams.height
				);
				mlp.setMargins(bannerMarginInPixels, bannerMarginInPixels, bannerMarginInPixels, bannerMarginInPixels);
				adView.setLayoutParams(mlp);

			}
		} else {
			NativeAdRenderer.colorViews(adView, nativeAdRendererRes);
		}
		return adView;
	}

	/**
	 * Any status other than VISIBLE pauses refresh, subject to the ignore rules in
	 * setAutoRefreshStatus.
	 */
	public void setAdVisibility(int visibleStatus){
		this.lastVisibility = visibleStatus;
		setAutoRefreshStatus(visibleStatus == View.VISIBLE);
	}

	/**
	 * Clears the ignore flag for this one call, so hiding the view always pauses refresh, then
	 * restores the flag.
	 */
	public void setAdVisibilityOverrideIgnoreDisableRefreshOnVisibility(int visibleStatus){
		boolean originalIgnore = this.ignoreDisableRefreshOnVisibility;
		this.ignoreDisableRefreshOnVisibility = false;
		setAdVisibility(visibleStatus);
		this.ignoreDisableRefreshOnVisibility = originalIgnore;
	}
}
