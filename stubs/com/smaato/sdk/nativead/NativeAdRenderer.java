// Stand-in for the Smaato SDK's NativeAdRenderer (not served): called members only, no network.
package com.smaato.sdk.nativead;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in: the stand-in ad has no assets, so nothing is drawn; it keeps the views it is given. */
public class NativeAdRenderer {
    public NativeAdView renderedView;
    public View impressionView;
    public List<View> clickViews = new ArrayList<>();

    public void renderInView(NativeAdView view) {
        this.renderedView = view;
    }

    public void onDestroyView() {
        renderedView = null;
        impressionView = null;
        clickViews.clear();
    }

    public void registerForImpression(View view) {
        this.impressionView = view;
    }

    public void registerForClicks(View... views) {
        clickViews.addAll(Arrays.asList(views));
    }
}
