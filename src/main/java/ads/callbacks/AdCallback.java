/*
 * Declares how an ad reports back to its host: user events, the finished view and where it is
 * placed, and failures carried as an AdError.
 */
package ads.callbacks;

import android.view.View;
import android.view.ViewGroup;

import ads.errors.AdError;

import java.io.Serializable;

/**
 * Ad life-cycle callbacks; Serializable, so implementing classes need serializable fields to be
 * serialized.
 */
public interface AdCallback extends Serializable {
    void onAdClicked();

    void onAdShown();

    void onAdViewReady(final View adView);

    void registerAdView(final View view);

    void registerAdContainer(ViewGroup container);

    void onError(AdError error);

}
