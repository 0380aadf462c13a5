// Stand-in for the Smaato SDK's InterstitialRequestError (not served): called members only, no network.
package com.smaato.sdk.interstitial;

public class InterstitialRequestError {
    public final String adSpaceId;

    public InterstitialRequestError(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }
}
