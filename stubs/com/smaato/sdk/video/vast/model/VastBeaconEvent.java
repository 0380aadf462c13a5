// Stand-in for the Smaato SDK's VastBeaconEvent (not served): called members only, no network.
package com.smaato.sdk.video.vast.model;

public enum VastBeaconEvent {
    SMAATO_IMPRESSION,
    SMAATO_VIDEO_CLICK_TRACKING
}
