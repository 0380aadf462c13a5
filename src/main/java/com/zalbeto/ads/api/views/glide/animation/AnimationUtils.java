/*
 * Static helpers that start view animations: a two-stage 3D flip handed to FlipViews, a slide-down
 * loaded from an animation resource through the SDK application context, and a horizontal slide.
 * No state is kept between calls.
 */
package com.zalbeto.ads.api.views.glide.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zalbeto.ResourceIds;
import com.zalbeto.ads.AdSdk;
import com.zalbeto.ads.api.views.glide.animation.flip3d.FlipViews;

public class AnimationUtils {
    private static final int MAX_SLIDE_RTL_DURATION_MILLIS = 500;

    public static void flipViews(View startView, View endView, FlipDirection direction, int entireDuration) {
        FlipViews flipViews = new FlipViews(startView, endView, direction, entireDuration);
        flipViews.run();
    }

    public static void slideDownAnimation(View view) {
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(AdSdk.application, ResourceIds.anim.slide_down);
        view.startAnimation(animation);
    }

    public static void slideInAnimation(View view, int fromX, int toX) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);

        // The slide always lasts 500 ms whatever the distance. Fill-after is off, so the view
        // snaps back to its layout position when the slide ends.
        translateAnimation.setDuration(MAX_SLIDE_RTL_DURATION_MILLIS);
        translateAnimation.setFillAfter(false);

        view.startAnimation(translateAnimation);
    }

    public enum FlipDirection {
        LTR, RTL
    }

}
