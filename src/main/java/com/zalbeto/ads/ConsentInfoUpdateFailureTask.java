package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

/**
 * Reports consent as false after logging the failure. error must be non-null, since its message is
 * logged.
 */
public final class ConsentInfoUpdateFailureTask extends BidTask {
    public final com.google.android.ump.FormError error;
    public final ConsentCallback callback;

    public ConsentInfoUpdateFailureTask(com.google.android.ump.FormError error, ConsentCallback consentCallback) {
        super();
        this.error = error;
        this.callback = consentCallback;
    }

    @Override
    public final void doTask() {
        AdSdk.log(LogLevel.DEBUG, "TCF2Manager", "onConsentInfoUpdateFailure: " + this.error.getMessage());
        this.callback.onConsentResult(false);
    }
}
