/*
 * Receives one ad's loaded view, a failure message, or a click.
 */
package com.zalbeto.ads.interfaces;

import android.view.View;

public interface AdCallback {
    void onAdLoaded(View view);

    void onAdFailed(String error);

    void onAdClick();
}
