// Stand-in for the Smaato SDK's AnimationHelper (not served): called members only, no network.
package com.smaato.sdk.video.utils;

public class AnimationHelper {
    /** Shows the view with a fade-in (called through com.smaato.sdk.richmedia.widget.h_2 kind 5). */
    public void showWithAnim(android.view.View view) {
        view.setAlpha(0f);
        view.setVisibility(android.view.View.VISIBLE);
        view.animate().alpha(1f).setDuration(300L).start();
    }
}
