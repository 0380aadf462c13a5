// Stand-in for Google UMP's UserMessagingPlatform (not served): no consent form; the status is UNKNOWN unless a test
// calls setConsentStatus.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static int consentStatus = ConsentInformation.ConsentStatus.UNKNOWN;

    private UserMessagingPlatform() {
    }

    /** Test hook: the consent status every ConsentInformation reports. */
    public static void setConsentStatus(int status) {
        consentStatus = status;
    }

    /** Stand-in: no form to show, so the listener is told at once that nothing was dismissed with an error. */
    public static void loadAndShowConsentFormIfRequired(android.app.Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        // The context is ignored: every instance reads the one static status, so setConsentStatus
        // also changes instances already handed out.
        return () -> consentStatus;
    }
}
