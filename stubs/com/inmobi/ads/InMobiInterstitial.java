// Stand-in for the InMobi SDK's InMobiInterstitial (not served): no network; no fill unless a test sets testFillPrice.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    /** Set by a test to make the next fetches fill at this price; null means no fill. */
    public static Double testFillPrice;

    private final long placementId;
    private InterstitialAdEventListener listener;
    private AdMetaInfo fetched;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override public void preload() {
                Double fill = testFillPrice;
                if (fill == null) {
                    if (listener != null) listener.onAdFetchFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("NO_FILL"));
                    return;
                }
                fetched = new AdMetaInfo(fill);
                if (listener != null) listener.onAdFetchSuccessful(InMobiInterstitial.this, fetched);
            }

            @Override public void load() {
                ready = fetched != null;
                if (listener == null) return;
                if (fetched == null) {
                    listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("NO_FILL"));
                } else {
                    listener.onAdLoadSucceeded(InMobiInterstitial.this, fetched);
                }
            }
        };
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows nothing on screen: reports the impression and the dismissal. */
    public void show() {
        if (!ready) return;
        ready = false;
        if (listener != null) {
            listener.onAdImpression(this);
            // onAdDisplayed is never called; the listener gets the impression and then the
            // dismissal at once.
            listener.onAdDismissed(this);
        }
    }
}
