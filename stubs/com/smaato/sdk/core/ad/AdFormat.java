// Stand-in for the Smaato SDK's AdFormat (not served).
package com.smaato.sdk.core.ad;

public enum AdFormat {
    STATIC_IMAGE,
    RICH_MEDIA,
    VIDEO,
    NATIVE,
    DISPLAY,
    INTERSTITIAL
}
