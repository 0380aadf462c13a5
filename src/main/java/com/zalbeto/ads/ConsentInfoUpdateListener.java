package com.zalbeto.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoUpdateListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInfoSource;
    public final ConsentCallback callback;

    public ConsentInfoUpdateListener(ConsentInformation consentInfoSource, ConsentCallback callback) {
        this.consentInfoSource = consentInfoSource;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError consentInfo) {
        new ConsentFormDismissedTask(consentInfo, consentInfoSource.getConsentStatus(), callback).execute();
    }
}
