// Stand-in for the Smaato SDK's NativeAdError (not served): called members only, no network.
package com.smaato.sdk.nativead;

public enum NativeAdError {
    NO_AD_AVAILABLE
}
