// Stand-in for the Smaato SDK's BannerError (not served): called members only, no network.
package com.smaato.sdk.banner.widget;

/**
 * Only NO_AD_AVAILABLE here; the real Smaato BannerError has more values, such as NETWORK_ERROR.
 */
public enum BannerError {
    NO_AD_AVAILABLE
}
