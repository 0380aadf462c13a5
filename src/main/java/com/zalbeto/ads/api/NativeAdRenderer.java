/*
 * Chooses a native-ad card layout and its flags from bidder settings, then colors, shapes and
 * animates the inflated ad view. getAdSettingsForNativeAd turns the bidder's layout code into an
 * AdLoadConfig. renderAdViewWithCallApp later reads that config to cap the media height, round or
 * recrop the icon, and start one of the animations. colorViews recolors views by id using colors
 * from a NativeAdRendererResImpl. Each color is resolved with AdSdk.application as the context.
 */
package com.zalbeto.ads.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbeto.R;
import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.StringChecks;
import com.zalbeto.ads.DisplayUtils;
import com.zalbeto.ads.api.models.JSONBaseBidder;
import com.zalbeto.ads.api.views.MaxHeightFrameLayout;
import com.zalbeto.ads.api.views.glide.CircleBackgroundCrop;
import com.zalbeto.ads.api.views.glide.animation.AnimationUtils;
import com.zalbeto.ads.AdLoadConfig;
import com.zalbeto.ads.interfaces.NativeAdRendererResImpl;


public class NativeAdRenderer {

	/**
	 * Entry point for the blink loop. Each call with step above zero schedules one color change
	 * 500 ms later, and that change calls back here with step - 1. A start of 10 therefore gives
	 * ten toggles over about five seconds, followed by a reset.
	 */
	public static void performBlinkAnimationStep(final View primaryCtaContainer, final View topRightContainer, final int step){
		performBlinkAnimation(primaryCtaContainer, topRightContainer, step);
	}

	/**
	 * Every lookup is by id and is skipped when the view is absent, so this one method can serve
	 * every card layout. A null impl leaves all colors as inflated.
	 */
	public static void colorViews(@NonNull View inflatedView, NativeAdRendererResImpl impl) {
		if (impl == null) {
			return;
		}
		int adColorResId = R.color.ad_title_color;
		int adTextColorResId = R.color.ad_text_color;
		int top_right_container_color = R.color.ad_native_ad_blink_background;
		int ad_colorPrimary = R.color.ad_colorPrimary;
		int native_ad_cta_text = R.color.ad_native_ad_cta_text;

		// The outer container is preferred and the inner one is only a fallback. A layout holding
		// the margin marker view gets the snack background instead of the normal ad background.
		View v = inflatedView.findViewById(R.id.outer_ad_container);
		if (v == null) {
			v = inflatedView.findViewById(R.id.inner_ad_container);
		}

		if (v != null) {
			if(inflatedView.findViewById(R.id.add_top_down_margin_marker) != null) {
				v.setBackgroundColor(impl.getColor(AdSdk.application, R.color.ad_snack_background));
			} else {
				v.setBackgroundColor(impl.getColor(AdSdk.application, R.color.ad_background));
			}
		}
		TextView textView = inflatedView.findViewById(R.id.native_ad_title);
		if (textView != null) {
			textView.setTextColor(impl.getColor(AdSdk.application, adColorResId));
		}
		textView = inflatedView.findViewById(R.id.ad_mark);
		if (textView != null) {
			textView.setTextColor(impl.getColor(AdSdk.application, adColorResId));
		}
		textView = inflatedView.findViewById(R.id.native_ad_title_primary);
		if (textView != null) {
			textView.setTextColor(impl.getColor(AdSdk.application, ad_colorPrimary));
		}

		v = inflatedView.findViewById(R.id.native_ad_cta_button_primary_container);
		if (v != null) {
			v.setBackgroundColor(impl.getColor(AdSdk.application, ad_colorPrimary));
		}
		// The CTA is recolored only when it is a TextView. Tinting its background with SRC_IN
		// keeps the drawable's shape but replaces its color with the primary color.
		v = inflatedView.findViewById(R.id.native_ad_cta_button);
		if (v instanceof TextView) {
			((TextView) v).setTextColor(impl.getColor(AdSdk.application, native_ad_cta_text));
			Drawable background = v.getBackground();
			if (background != null) {
				background.setColorFilter(new PorterDuffColorFilter(impl.getColor(AdSdk.application, ad_colorPrimary), PorterDuff.Mode.SRC_IN));
			}
		}

		textView = inflatedView.findViewById(R.id.native_ad_text);
		if (textView != null) {
			textView.setTextColor(impl.getColor(AdSdk.application, adTextColorResId));
		}

		//set colors for contrast layout
		View contrastActionContainer = inflatedView.findViewById(R.id.native_ad_cta_button_primary_contrast);
		int ad_native_ad_cta_background = R.color.ad_native_ad_cta_background;
		// Contrast layouts give the CTA strip its own background. The top-right container takes
		// the same color the blink loop uses on even steps.
		if (contrastActionContainer != null) {
			contrastActionContainer.setBackgroundColor(impl.getColor(AdSdk.application, ad_native_ad_cta_background));
			View contrastCTAButton = contrastActionContainer.findViewById(R.id.native_ad_cta_button);
			if (contrastCTAButton instanceof TextView) {
				((TextView) contrastCTAButton).setTextColor(impl.getColor(AdSdk.application, native_ad_cta_text));
			}

			View topRightContainer = inflatedView.findViewById(R.id.top_right_container);
			if (topRightContainer != null) {
				topRightContainer.setBackgroundColor(impl.getColor(AdSdk.application, top_right_container_color));
			}
		} else if (inflatedView.findViewById(R.id.native_ad_cta_button_container_full) == null){
			View topRightContainer = inflatedView.findViewById(R.id.top_right_container);
			if (topRightContainer != null) {
				topRightContainer.setBackgroundColor(impl.getColor(AdSdk.application, R.color.ad_transparent));
			}
		}

	}

	/**
	 * Never returns null, because both branches build a config. Without a bidder the result is the
	 * small full-color layout with colorfy on and no animation, and every other field keeps the
	 * AdLoadConfig default.
	 */
	public static AdLoadConfig getAdSettingsForNativeAd(String adUnitId, JSONBaseBidder baseBidder, Context context) {
		AdLoadConfig cacheableAdSettings = null;
		if (baseBidder != null) {
			int layout = R.layout.card_native_ad_small_full_color;
			int animation = baseBidder.getAnimation();
			boolean colorfy = true;
			boolean coloredLayout = false;
			boolean preloadMedia = false;
			boolean isIconRoundedCorners = false;
			// By default media sits on the left on phones and on the right on tablet layouts. The
			// media-on-right case below inverts this.
			boolean mediaOnLeft = !DisplayUtils.isTabletLayout(context);
			int mediaMaxHeight = baseBidder.getMediaMaxHeight();

			switch (baseBidder.getLayout()) {
				case JSONBaseBidder.LAYOUT_CARD_SMALL_WITH_IMAGE:
					layout = R.layout.card_native_ad_small_full;
					break;
				case JSONBaseBidder.LAYOUT_CARD_LARGE_COLOR:
					layout = R.layout.card_native_ad_large_color;
					coloredLayout = true;
					break;
				case JSONBaseBidder.LAYOUT_CARD_SMALL_WITH_IMAGE_CONTRAST:
					layout = R.layout.card_native_ad_small_full_contrast;
					coloredLayout = true;
					break;
				case JSONBaseBidder.LAYOUT_CARD_SMALL_WITH_ICON_AND_TEXT:
					layout = R.layout.card_native_ad_small_with_icon_cta_text;
					colorfy = false;
					preloadMedia = false;
					// This is always true here, because the helper compares against the same
					// constant that selected this case.
					isIconRoundedCorners = isBorderIconRoundedCornersByType(baseBidder.getLayout());
					break;
				case JSONBaseBidder.LAYOUT_CARD_LARGE_BOTTOM:
					layout = R.layout.card_native_ad_large_bottom;
					break;
				case JSONBaseBidder.LAYOUT_CARD_LARGE_BOTTOM_WITH_ROUNDED_OUTLINE:
					layout = R.layout.card_native_ad_large_bottom_rounded_outline;
					break;
				case JSONBaseBidder.LAYOUT_CARD_SMALL_WITH_BACKGROUND_AND_ROUNDED_OUTLINE:
					layout = R.layout.card_native_ad_small_background_rounded_outline;
					break;
				case JSONBaseBidder.LAYOUT_CARD_SMALL_IN_LIST:
					layout = R.layout.card_native_ad_small_list;
					preloadMedia = true;
					colorfy = false;
					break;
				case JSONBaseBidder.LAYOUT_CARD_LARGE_BIG_BUTTON:
					layout = R.layout.card_native_ad_large_big_button;
					break;
				case JSONBaseBidder.LAYOUT_CARD_SMALL_WITH_MEDIA_ON_LEFT:
					layout = R.layout.card_native_ad_small_media_on_left;
					break;
				case JSONBaseBidder.LAYOUT_CARD_SMALL_WITH_MEDIA_ON_LEFT_ONE_DESC_LINE:
					layout = R.layout.card_native_ad_small_media_on_left_one_desc_line;
					break;
				case JSONBaseBidder.LAYOUT_CARD_SMALL_WITH_MEDIA_ON_RIGHT:
					layout = R.layout.card_native_ad_small_media_on_right;
					mediaOnLeft = DisplayUtils.isTabletLayout(context);
					break;
				case JSONBaseBidder.LAYOUT_LARGE_CARD_BIG_BUTTON_MONTSERRAT:
					layout = R.layout.card_native_large_ad_big_button;
					colorfy = false;
					break;
				case JSONBaseBidder.LAYOUT_SMALL_CARD_BIG_BUTTON_MONTSERRAT:
					layout = R.layout.card_native_small_ad_big_button;
					colorfy = false;
					break;
				case JSONBaseBidder.LAYOUT_CARD_SMALL_IN_LIST_RECT:
					layout = R.layout.card_native_ad_small_list;
					colorfy = false;
					break;
				// Unknown layout codes keep the small full-color layout but are marked filled.
				default:
					coloredLayout = true;
					break;
			}

			cacheableAdSettings = new AdLoadConfig(adUnitId, layout, true, animation, colorfy);
			cacheableAdSettings.isFilled = coloredLayout;
			cacheableAdSettings.preloadMedia = preloadMedia;
			cacheableAdSettings.iconRoundedCorners = isIconRoundedCorners;
			cacheableAdSettings.maxMediaHeight = mediaMaxHeight;
			cacheableAdSettings.mediaOnLeft = mediaOnLeft;
		} else {
			int layout = R.layout.card_native_ad_small_full_color;
			boolean colorfy = true;
			cacheableAdSettings = new AdLoadConfig(adUnitId, layout, true, JSONBaseBidder.NO_ANIMATION, colorfy);
		}
		return cacheableAdSettings;
	}

	private static boolean isBorderIconRoundedCornersByType(int baseBidderLayout) {
		return baseBidderLayout == JSONBaseBidder.LAYOUT_CARD_SMALL_WITH_ICON_AND_TEXT;
	}

	/**
	 * An empty or null link clears the image, so a reused view shows no stale picture. A null view
	 * does nothing. DiskCacheStrategy.ALL caches both the downloaded source and the resized
	 * result.
	 */
	public static void loadImageView(@Nullable final String resourceLink, @Nullable final ImageView view) {
		if (StringChecks.isNonEmpty(resourceLink) && view != null) {
			final Context mContext = view.getContext();

			// Skip loading into views whose activity is going away
			if (mContext instanceof Activity) {
				Activity activity = (Activity) mContext;
				// Glide.with rejects an activity that is already destroyed, so returning here
				// avoids that failure.
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}
			}

			Glide.with(view.getContext())
					.load(resourceLink)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(view);

		} else if (view != null) {
			view.setImageDrawable(null);
		}
	}

	/**
	 * Even steps show the blink colors and odd steps show the normal ones. Starting at 10, the
	 * views go blink, normal, and so on down to step 1 (normal). Step 0 then sets primary and
	 * background explicitly, so the loop always ends in the resting colors.
	 */
	private static void performBlinkAnimation(final View primaryCtaContainer, final View topRightContainer, int step) {
		if (step > 0) {
			primaryCtaContainer.postDelayed(new Runnable() {
				@Override
				public void run() {
					primaryCtaContainer.setBackgroundColor(ContextCompat.getColor(AdSdk.application, (step % 2 == 0)?R.color.ad_native_ad_blink_cta:R.color.ad_colorPrimary));
					topRightContainer.setBackgroundColor(ContextCompat.getColor(AdSdk.application, (step % 2 == 0)?R.color.ad_native_ad_blink_background:R.color.ad_background));
					performBlinkAnimationStep(primaryCtaContainer, topRightContainer, step - 1);
				}
			}, 500L);
		} else {
			primaryCtaContainer.setBackgroundColor(ContextCompat.getColor(AdSdk.application, R.color.ad_colorPrimary));
			topRightContainer.setBackgroundColor(ContextCompat.getColor(AdSdk.application, R.color.ad_background));
		}
	}

	/**
	 * Waits for the first global layout so the icon has a size before it rotates. The listener
	 * removes itself so it fires once. The icon then flips onto itself three times, each flip
	 * lasting 1000 ms, starting 500 ms, 3000 ms and 5500 ms after that layout.
	 */
	private static void performFlipAnimation(@NonNull final View inflatedView) {
		final View view = inflatedView.findViewById(R.id.native_ad_icon_image);
		if (view != null) {
			inflatedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					inflatedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							AnimationUtils.flipViews(view, view, AnimationUtils.FlipDirection.LTR, 1000);
							view.postDelayed(() -> {
								AnimationUtils.flipViews(view, view, AnimationUtils.FlipDirection.LTR, 1000);
								view.postDelayed(new Runnable() {
									@Override
									public void run() {
										AnimationUtils.flipViews(view, view, AnimationUtils.FlipDirection.LTR, 1000);
									}
								}, 2500);
							}, 2500);
						}
					}, 500);
				}
			});
		}
	}

	/**
	 * adLoadConfig is dereferenced without a check, so it must be non-null. It is normally the
	 * config built by getAdSettingsForNativeAd for the same layout.
	 */
	public static void renderAdViewWithCallApp(@NonNull View inflatedView, AdLoadConfig adLoadConfig) {
		MaxHeightFrameLayout maxHeightFrameLayout = inflatedView.findViewWithTag("MaxHeightFrameLayout");
		if(maxHeightFrameLayout != null) {
			// maxMediaHeight is in dp and converted to pixels. A value of zero or below leaves the
			// media frame uncapped.
			if(adLoadConfig.maxMediaHeight > 0) {
				maxHeightFrameLayout.setMaxHeight((int) DisplayUtils.dpToPx(adLoadConfig.maxMediaHeight, inflatedView.getResources()));
			}
		}
		if (adLoadConfig.preloadMedia || adLoadConfig.iconRoundedCorners) {
			View nativadAdIconImage = inflatedView.findViewById(R.id.native_ad_icon_image);
			if (nativadAdIconImage != null) {
				// The icon is either an ImageView itself or a container whose first child is the ImageView
				ImageView imageView = null;
				if(nativadAdIconImage instanceof ImageView) {
					imageView = (ImageView) nativadAdIconImage;
				} else if (nativadAdIconImage instanceof ViewGroup && ((ViewGroup) nativadAdIconImage).getChildCount() > 0) {
					View child = ((ViewGroup) nativadAdIconImage).getChildAt(0);
					if(child instanceof ImageView) {
						imageView = (ImageView) child;
					}
				}
				if (adLoadConfig.preloadMedia) {
					if (imageView != null) {
						Drawable preloadedMedia = imageView.getDrawable();
						// The drawable is filled in elsewhere later. The listener waits for a
						// layout pass in which it is present, then re-renders it through Glide
						// with the circular crop. It removes itself first, so the new drawable
						// Glide sets cannot start the loop again.
						if (preloadedMedia == null) {
							// The image view is not loaded yet, wait until it has a drawable.
							ImageView finalImageView = imageView;
							imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
								@Override
								public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
									Drawable preloadedMedia = finalImageView.getDrawable();
									if (preloadedMedia != null) {
										finalImageView.removeOnLayoutChangeListener(this);
										Glide.with(AdSdk.application)
												.load(preloadedMedia)
												.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
												.apply(new RequestOptions().transform(new CircleBackgroundCrop(null, null, 0, 0, 0f, true, false)))
												.diskCacheStrategy(DiskCacheStrategy.ALL)
												.into(finalImageView);
									}
								}
							});
						} else {
							Glide.with(AdSdk.application)
									.load(preloadedMedia)
									.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
									.apply(new RequestOptions().transform(new CircleBackgroundCrop(null, null, 0, 0, 0f, true, false)))
									.diskCacheStrategy(DiskCacheStrategy.ALL)
									.into(imageView);
						}
					} else {
						// When no ImageView is found, the container itself gets the rounded
						// background and clips to that outline instead.
						nativadAdIconImage.setBackground(ContextCompat.getDrawable(AdSdk.application, R.drawable.rounded_corners));
						nativadAdIconImage.setClipToOutline(true);
					}
				} else if (adLoadConfig.iconRoundedCorners && imageView != null) {
					// Clipping rounds the corners only if the image view's outline is rounded,
					// which comes from its background as inflated.
					imageView.setClipToOutline(true);
				}
			}
		}
		switch (adLoadConfig.animation) {
			case JSONBaseBidder.ANIMATION_SLIDE:
				AnimationUtils.slideInAnimation(inflatedView, (int) DisplayUtils.dpToPx(1, inflatedView.getResources()), 0);
				break;
			case JSONBaseBidder.NO_ANIMATION:
				// no animation
				break;
			// Blink flips the icon as well. The color blinking runs only when both the CTA
			// container and the top-right container exist, since the loop writes to both.
			case JSONBaseBidder.ANIMATION_BLINK: {
				performFlipAnimation(inflatedView);
				final View primaryCtaContainer = inflatedView.findViewById(R.id.native_ad_cta_button_primary_container);
				if (primaryCtaContainer != null) {
					final View topRightContainer = inflatedView.findViewById(R.id.top_right_container);
					if (topRightContainer != null) {
						// Ten steps at 500 ms each make about five seconds of blinking before the
						// reset.
						int step = 10;
						performBlinkAnimation(primaryCtaContainer, topRightContainer, step);
					}
				}
			}
			break;
			// The slide-down is posted so it runs after the current work on the UI thread, and
			// then the case falls into the flip. Any other animation code, including unknown ones,
			// also just flips the icon.
			case JSONBaseBidder.ANIMATION_EXPAND_AND_FLIP:
				inflatedView.post(new Runnable() {
					@Override
					public void run() {
						AnimationUtils.slideDownAnimation(inflatedView);
					}
				});
				// falls through to the flip animation
			default:
				performFlipAnimation(inflatedView);
				break;
		}
	}

	/**
	 * srcView must already sit in a ViewGroup, or the cast or the index lookup fails. dstView must
	 * have no parent, because addView rejects a child that already has one.
	 */
	public static void replaceViewWithView(@NonNull View srcView, @NonNull View dstView) {
		ViewGroup.LayoutParams srcLayoutParams = srcView.getLayoutParams();
		ViewGroup parent = (ViewGroup) srcView.getParent();
		int index = parent.indexOfChild(srcView);
		dstView.setId(srcView.getId());
		// dstView is inserted just after srcView, and srcView is then removed, so dstView ends at
		// srcView's old index. Copying the id and layout params first lets later lookups by id,
		// and the sizing, carry over.
		parent.addView(dstView, index + 1, srcLayoutParams);
		parent.removeView(srcView);
	}
}
