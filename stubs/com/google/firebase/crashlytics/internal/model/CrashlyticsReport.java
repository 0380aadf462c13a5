// Stand-in for Firebase Crashlytics' CrashlyticsReport (Firebase is not served).
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    public abstract static class Session {
        public abstract static class Event {
        }
    }
}
