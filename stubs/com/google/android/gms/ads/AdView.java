// Stand-in for Google Mobile Ads' AdView (not served): an empty banner container; no network, never filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    // Members used by GooglePostBidder (helper bidB): a load answers "No fill." unless a test called fillNextLoad().
    private static int fills;
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    /** Test hook: the next banner load is filled. */
    public static void fillNextLoad() {
        fills++;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the real AdView, which fetches over the network and answers later, this stub answers
     * at once: no fill unless fillNextLoad was called.
     */
    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        if (fills > 0) {
            fills--;
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
        }
    }

    public void destroy() {
        adListener = null;
    }
}
