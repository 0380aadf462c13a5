// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (Firebase is not served): keeps the events it was given.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.ArrayList;
import java.util.List;

public class SessionReportingCoordinator {
    public final List<CrashlyticsReport.Session.Event> events = new ArrayList<>();

    public static void a(SessionReportingCoordinator coordinator, CrashlyticsReport.Session.Event event, String sessionId, boolean isHighPriority) {
        // The session id and priority are ignored; events only collect in this list.
        coordinator.events.add(event);
    }
}
