// Stand-in for the Smaato SDK's OMVideoViewabilityTracker (not served): measures nothing; keeps what it was given.
package com.smaato.sdk.core.openmeasurement;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;

public class OMVideoViewabilityTracker {
    public VideoProps videoProps;
    public MediaEvents mediaEvents;

    public static void b(OMVideoViewabilityTracker tracker, VideoProps props, MediaEvents events) {
        tracker.videoProps = props;
        tracker.mediaEvents = events;
    }
}
