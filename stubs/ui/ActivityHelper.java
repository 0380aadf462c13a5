// Stand-in for a Criteo SDK internal lambda body (obfuscated, not served): the interstitial screen's close callback.
package ui;

import com.criteo.publisher.CriteoInterstitialActivity;

import media.MediaPeriodId;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Closes the interstitial screen; the flag tells whether the user closed it. */
    public static void onResult(CriteoInterstitialActivity activity, Boolean closedByUser, MediaPeriodId unused) {
        activity.a(closedByUser != null && closedByUser);
    }
}
