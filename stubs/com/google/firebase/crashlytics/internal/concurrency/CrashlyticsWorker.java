// Stand-in for an internal Firebase Crashlytics class (not served): its static routines, called by sdkinit.SdkInitTask.
package com.google.firebase.crashlytics.internal.concurrency;

public final class CrashlyticsWorker {
    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void c() {
    }
}
