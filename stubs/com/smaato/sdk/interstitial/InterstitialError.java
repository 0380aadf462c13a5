// Stand-in for the Smaato SDK's InterstitialError (not served): called members only, no network.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    AD_UNLOADED
}
