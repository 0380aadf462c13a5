package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

/**
 * Reports consent as false after logging the failure. info must be non-null, since its field is
 * read for the message.
 */
public final class ConsentInfoUpdateFailureTask extends BidTask {
    public final com.google.android.ump.FormError info;
    public final ConsentCallback callback;

    public ConsentInfoUpdateFailureTask(com.google.android.ump.FormError consentInfo, ConsentCallback consentCallback) {
        super();
        this.info = consentInfo;
        this.callback = consentCallback;
    }

    @Override
    public final void doTask() {
        AdSdk.log(LogLevel.DEBUG, "TCF2Manager", "onConsentInfoUpdateFailure: " + this.info.getMessage());
        this.callback.onConsentResult(false);
    }
}
