/*
 * Drives the consent flow on the main thread. It asks UMP for fresh consent info and, once the
 * answer arrives, picks one outcome from the status and the form availability. The success and
 * failure callbacks of requestConsentInfoUpdate each start a single handler. A RuntimeException
 * thrown while this Runnable runs falls back to the unavailable task, so the caller's callback is
 * reached through one path per call.
 */
package com.zalbeto.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs the UMP (TCF2) consent flow on the main thread. Every path ends in one of the Consent*Task
 * classes, which call callback.onConsentResult once.
 */
public final class ConsentUpdater {
    private ConsentUpdater() {
    }

    /**
     * Updates the consent info, then: not required, no form available, already obtained (unless
     * reSync), or the form is shown and its dismissal reported.
     */
    public static void update(final Activity activity, final ConsentCallback callback, final boolean reSync) {
        AdSdk.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
                    // Every request is sent as not tagged under the age of consent.
                    ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
                    info.requestConsentInfoUpdate(activity, params, () -> {
                        int status = info.getConsentStatus();
                        // NOT_REQUIRED is tested first, so that status never shows a form, even
                        // with reSync.
                        if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                            new ConsentFormNotRequiredTask(callback).execute();
                        } else if (status == ConsentInformation.ConsentStatus.OBTAINED && !reSync) {
                            new ConsentFormDismissedTask(null, status, callback).execute();
                        } else if (!info.isConsentFormAvailable()) {
                            new ConsentFormUnavailableTask(callback).execute();
                        } else {
                            // The listener receives both the consent info and the caller's
                            // callback.
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentInfoUpdateListener(info, callback));
                        }
                    }, formError -> new ConsentInfoUpdateFailureTask(formError, callback).execute());
                } catch (RuntimeException e) {
                    // The log uses the tag "TCF2Manager" and the exception's text.
                    AdSdk.log(com.zalbeto.ads.api.LogLevel.DEBUG, "TCF2Manager", "consent update failed: " + e);
                    new ConsentFormUnavailableTask(callback).execute();
                }
            }
        });
    }
}
