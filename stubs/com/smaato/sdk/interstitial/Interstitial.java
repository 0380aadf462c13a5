// Stand-in for the Smaato SDK's Interstitial (not served): called members only, no network.
package com.smaato.sdk.interstitial;

import com.smaato.sdk.core.ad.AdRequestParams;

/** No network: a load fills only when its request carries a UB unique id, i.e. a bid a test gave to UnifiedBidding. */
public final class Interstitial {
    private Interstitial() {
    }

    /**
     * Calls back before returning; the real one answers after its request.
     */
    public static void loadAd(String adSpaceId, EventListener eventListener, AdRequestParams adRequestParams) {
        if (adRequestParams != null && adRequestParams.getUBUniqueId() != null) {
            eventListener.onAdLoaded(new InterstitialAd(eventListener));
        } else {
            eventListener.onAdFailedToLoad(new InterstitialRequestError(adSpaceId));
        }
    }
}
