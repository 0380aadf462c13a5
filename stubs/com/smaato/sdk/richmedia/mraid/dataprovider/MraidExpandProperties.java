// Stand-in for the Smaato SDK's MraidExpandProperties (not served): the MRAID expand size.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidExpandProperties {
    public final int width;
    public final int height;

    public MraidExpandProperties(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
