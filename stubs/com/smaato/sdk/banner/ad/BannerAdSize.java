// Stand-in for the Smaato SDK's BannerAdSize (not served): called members only, no network.
package com.smaato.sdk.banner.ad;

/**
 * Only two sizes here; the real Smaato BannerAdSize also has others, such as LEADERBOARD_728x90.
 */
public enum BannerAdSize {
    XX_LARGE_320x50,
    MEDIUM_RECTANGLE_300x250
}
