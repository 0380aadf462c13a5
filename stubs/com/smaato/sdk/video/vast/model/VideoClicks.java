// Stand-in for the Smaato SDK's VideoClicks (not served): called members only, no network.
package com.smaato.sdk.video.vast.model;

public class VideoClicks {
    /** Its parser's builder (filled by VideoClicksParser). */
    public static class Builder {
    }

    public final VastBeacon clickThrough;

    public VideoClicks(VastBeacon clickThrough) {
        this.clickThrough = clickThrough;
    }
}
