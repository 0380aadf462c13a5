// Stand-in for Google Mobile Ads' AppOpenAd (not served): no network; a load answers "No fill." unless a test called
// fillNextLoad(); a shown ad stays until a test calls dismiss().
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    private static int fills;

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Test hook: the next load is filled. */
    public static void fillNextLoad() {
        fills++;
    }

    /**
     * No request is sent, unlike Google Mobile Ads: a load uses up one fillNextLoad count if any,
     * else reports no fill, on the main looper.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        final boolean filled = fills > 0;
        if (filled) {
            fills--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
            } else {
                loadCallback.onAdFailedToLoad(
                        new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity == null) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad could not be shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        // Unlike the library, showing fires only onAdShowedFullScreenContent here, never
        // onAdImpression.
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    /** Test hook: the user closes the shown ad. */
    public void dismiss() {
        if (shown && fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
