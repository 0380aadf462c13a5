// Stand-in for the HyBid SDK's ReportingController (not served): no network.
package net.pubnative.lite.sdk.analytics;

import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

import java.util.ArrayList;
import java.util.List;

public class ReportingController {
    public final List<ReportingEvent> events = new ArrayList<>();
    public final List<ReportingTracker> trackers = new ArrayList<>();

    public static void b(ReportingController controller, ReportingEvent event) {
        controller.events.add(event);
    }

    public static void a(ReportingController controller, ReportingTracker tracker) {
        controller.trackers.add(tracker);
    }
}
