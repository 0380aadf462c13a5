/*
 * Flips from startView to endView in two halves, each lasting half of entireDuration. startView
 * turns edge-on with acceleration. Its end listener then hides startView, shows and focuses
 * endView, and turns endView from the opposite edge back to flat with deceleration. Both halves
 * pivot on startView's centre, measured when run starts.
 */
package com.zalbeto.ads.api.views.glide.animation.flip3d;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.zalbeto.ads.api.views.glide.animation.AnimationUtils;

public final class FlipViews implements Runnable {
    private View startView;
    private View endView;
    private AnimationUtils.FlipDirection direction;
    private int entireDuration;

    public FlipViews(View startView, View endView, AnimationUtils.FlipDirection direction, int entireDuration) {
        this.startView = startView;
        this.endView = endView;
        this.direction = direction;
        this.entireDuration = entireDuration;
    }

    /**
     * Cancels any animation still attached to the view and detaches its listener, so a flip in
     * progress stops before the new one starts.
     */
    private void clearViewAnimation(View view) {
        Animation anim = view.getAnimation();
        if (anim != null) {
            anim.cancel();
            view.clearAnimation();
            anim.setAnimationListener(null);
            view.setAnimation(null);
        }
    }

    @Override
    public void run() {
        clearViewAnimation(this.startView);
        // The identity check stops a view passed as both ends from being cleared twice.
        if (this.startView != this.endView) {
            clearViewAnimation(this.endView);
        }
        // The size is read at run time. A view not yet laid out has width and height 0, which puts
        // the pivot at its top-left corner.
        final float centerX = this.startView.getWidth() / 2.0f;
        final float centerY = this.startView.getHeight() / 2.0f;
        final float end;
        // RTL turns to -90 degrees. LTR, and any other value, turns to +90.
        switch (direction) {
            case RTL:
                end = -90.0f;
                break;
            case LTR:
            default:
                end = 90.0f;
                break;
        }
        Flip3dAnimation rotation = new Flip3dAnimation(0, end, centerX, centerY);
        // Integer division, so 1001 ms gives 500 ms per half and 1000 ms in total.
        rotation.setDuration(entireDuration / 2);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                startView.setVisibility(View.GONE);
                endView.setVisibility(View.VISIBLE);
                endView.requestFocus();

                // Starting at -end keeps the same turning sense. For RTL, startView goes 0 to -90
                // and endView then goes from +90 to 0.
                Flip3dAnimation rotation =
                        new Flip3dAnimation(-end, 0, centerX, centerY);
                rotation.setDuration(entireDuration / 2);
                // Fill-after keeps endView at its final 0-degree state.
                rotation.setFillAfter(true);
                rotation.setInterpolator(new DecelerateInterpolator());

                endView.startAnimation(rotation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        this.startView.startAnimation(rotation);
    }

}
