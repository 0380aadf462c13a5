// Stand-in for the Smaato SDK's InterstitialAdActivity$a (not served): called members only, no network.
package com.smaato.sdk.interstitial.view;

public final class InterstitialAdActivity$a {
    public static int b;
}
