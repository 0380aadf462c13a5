// Stand-in for the BidMachine SDK's AdsFormat (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine;

public enum AdsFormat {
    Banner,
    Interstitial,
    Native
}
