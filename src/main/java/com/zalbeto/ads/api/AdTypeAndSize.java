/*
 * Each constant holds fixed type and size strings, exposed both as public final fields and as
 * getters. The two banners share type "banner" and differ only in size.
 */
package com.zalbeto.ads.api;

/**
 * An ad's kind and size as reported to analytics ("adType" and "adSize" extras).
 */
public enum AdTypeAndSize {
    BANNER_320X50("banner", "320x50"),
    BANNER_300X250("banner", "300x250"),
    NATIVE("native", "native"),
    INTERSTITIAL("interstitial", "fullscreen");

    public final String type;
    public final String size;

    AdTypeAndSize(String type, String size) {
        this.type = type;
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public String getSize() {
        return size;
    }
}
