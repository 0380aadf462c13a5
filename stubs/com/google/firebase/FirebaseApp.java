// Stand-in for Firebase's FirebaseApp (not served): no network, no google-services options; one default app per process,
// or none while a test says no options are found.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private static boolean optionsFound = true;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Test hook: without google-services options initializeApp returns null, as Firebase does. */
    public static synchronized void setOptionsFound(boolean found) {
        optionsFound = found;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Checked before the existing app, so this gives null even after a default app exists,
        // whereas Firebase returns that app first.
        if (!optionsFound) {
            return null;
        }
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new FirebaseApp(app != null ? app : context);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
