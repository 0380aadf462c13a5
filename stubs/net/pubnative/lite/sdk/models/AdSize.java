// Stand-in for the HyBid (PubNative) SDK's AdSize (not served).
package net.pubnative.lite.sdk.models;

public enum AdSize {
    SIZE_320x50(320, 50),
    SIZE_300x250(300, 250),
    SIZE_300x50(300, 50),
    SIZE_INTERSTITIAL(0, 0);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
