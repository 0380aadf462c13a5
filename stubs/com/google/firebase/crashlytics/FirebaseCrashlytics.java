// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served): no network; a recorded exception is only written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // A null throwable throws here; Crashlytics instead logs a warning and ignores it.
        if (throwable == null) {
            throw new NullPointerException("recordException: throwable is null");
        }
        Log.w("FirebaseCrashlytics", "recordException", throwable);
    }
}
