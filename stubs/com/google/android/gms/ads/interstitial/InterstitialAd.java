// Stand-in for Google Mobile Ads' InterstitialAd (not served): no network; a load answers "No fill." unless a test
// called fillNextLoad(); a shown ad stays until a test calls dismiss().
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class InterstitialAd {
    private static int fills;
    private static boolean failNextShow;

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Test hook: the next load is filled. */
    public static void fillNextLoad() {
        fills++;
    }

    /** Test hook: the next show fails. */
    public static void failNextShow() {
        failNextShow = true;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        final boolean filled = fills > 0;
        if (filled) {
            fills--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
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

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (failNextShow || shown || activity == null) {
            failNextShow = false;
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad could not be shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            // Only onAdShowedFullScreenContent is called on a show here; this stub never calls
            // onAdImpression or onAdClicked, which the real SDK reports through the same callback.
            callback.onAdShowedFullScreenContent();
        }
    }

    /** Test hook: the user closes the shown ad. */
    public void dismiss() {
        if (shown && fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }

    /** Test hook: the shown ad reports a paid impression. */
    public void reportPaidEvent(AdValue value) {
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(value);
        }
    }
}
