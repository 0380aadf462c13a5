// Stand-in for the Smaato SDK's VastEventTracker (not served): called members only, no network.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

/** Stand-in: fires no beacons (no network); tests subclass it to see the events. */
public class VastEventTracker {
    /** Stand-in: the tracking lambda fires each of the given trackings (no beacon is sent). */
    public static void a(VastEventTracker tracker, PlayerState state, java.util.List trackings) {
        for (Object tracking : trackings) {
            c(tracker, (com.smaato.sdk.video.vast.model.Tracking) tracking, state);
        }
    }

    public void triggerEventByName(VastEvent event, PlayerState state) {
    }

    public void triggerProgressDependentEvent(PlayerState state, long duration) {
    }

    public static void c(VastEventTracker tracker, Tracking tracking, PlayerState state) {
    }
}
