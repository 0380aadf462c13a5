// Stand-in for the Smaato SDK's VastBeacon (not served): called members only, no network.
package com.smaato.sdk.video.vast.model;

public class VastBeacon {
    public final String uri;

    public VastBeacon(String uri) {
        this.uri = uri;
    }
}
