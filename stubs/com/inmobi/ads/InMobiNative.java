// Stand-in for the InMobi SDK's InMobiNative (not served): no network; no fill unless a test sets testFillPrice; assets empty unless a test sets them.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {
    /** Set by a test to make the next loads fill at this price; null means no fill. */
    public static Double testFillPrice;

    public String adTitle;
    public String adDescription;
    public String adCtaText;
    public String adIconUrl;

    private final long placementId;
    private NativeAdEventListener listener;
    private boolean ready;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        Double fill = testFillPrice;
        if (fill == null) {
            if (listener != null) listener.onAdLoadFailed(this, new InMobiAdRequestStatus("NO_FILL"));
            return;
        }
        AdMetaInfo info = new AdMetaInfo(fill);
        // Fetch and load results arrive synchronously inside load here, where the SDK reports them
        // later.
        if (listener != null) listener.onAdFetchSuccessful(this, info);
        ready = true;
        if (listener != null) listener.onAdLoadSucceeded(this, info);
    }

    public boolean isReady() {
        return ready;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdCtaText() {
        return adCtaText;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    /** No media without a loaded ad; the stand-in has no media to render. */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        return null;
    }

    public void reportAdClickAndOpenLandingPage() {
        // Only the click is reported; no landing page is opened.
        if (listener != null) listener.onAdClicked(this);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
