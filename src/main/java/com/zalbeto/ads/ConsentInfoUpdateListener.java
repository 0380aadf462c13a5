/*
 * Bridges the UMP form-dismissed callback to the consent flow. On dismissal it reads the consent
 * status at that moment and executes a ConsentFormDismissedTask with the form error, that status
 * and the stored callback.
 */
package com.zalbeto.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoUpdateListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInformation;
    public final ConsentCallback callback;

    public ConsentInfoUpdateListener(ConsentInformation consentInformation, ConsentCallback callback) {
        this.consentInformation = consentInformation;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        new ConsentFormDismissedTask(formError, consentInformation.getConsentStatus(), callback).execute();
    }
}
