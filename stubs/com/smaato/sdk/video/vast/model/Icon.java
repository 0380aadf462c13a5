// Stand-in for the Smaato SDK's VAST Icon model (not served).
package com.smaato.sdk.video.vast.model;

public class Icon {
    public static class Builder {
    }
}
