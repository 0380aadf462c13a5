// Stand-in for the Smaato SDK's VastEvent (not served): called members only, no network.
package com.smaato.sdk.video.vast.model;

public enum VastEvent {
    MUTE,
    UNMUTE,
    SKIP,
    PAUSE,
    COMPLETE,
    RESUME
}
