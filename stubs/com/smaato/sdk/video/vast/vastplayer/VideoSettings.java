// Stand-in for the Smaato SDK's VideoSettings (not served).
package com.smaato.sdk.video.vast.vastplayer;

public class VideoSettings {
    public final int closeButtonSize;

    public VideoSettings(int closeButtonSize) {
        this.closeButtonSize = closeButtonSize;
    }
}
