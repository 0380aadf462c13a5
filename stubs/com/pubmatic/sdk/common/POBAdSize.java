// Stand-in for the PubMatic OpenWrap SDK's POBAdSize (not served).
package com.pubmatic.sdk.common;

public class POBAdSize {
    private final int adWidth;
    private final int adHeight;

    public POBAdSize(int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }
}
