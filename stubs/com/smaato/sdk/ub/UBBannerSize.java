// Stand-in for the Smaato SDK's UBBannerSize (not served): called members only, no network.
package com.smaato.sdk.ub;

public enum UBBannerSize {
    XX_LARGE_320x50,
    MEDIUM_RECTANGLE_300x250
}
