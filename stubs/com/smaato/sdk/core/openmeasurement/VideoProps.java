// Stand-in for the Smaato SDK's VideoProps (not served): the video's skip settings given to viewability.
package com.smaato.sdk.core.openmeasurement;

public class VideoProps {
    public final boolean isSkippable;
    public final float skipOffset;

    public VideoProps(boolean isSkippable, float skipOffset) {
        this.isSkippable = isSkippable;
        this.skipOffset = skipOffset;
    }
}
