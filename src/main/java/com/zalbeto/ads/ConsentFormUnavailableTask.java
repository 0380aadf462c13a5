/*
 * Mirrors the not-required task with the opposite outcome: doTask logs that no form is available
 * and passes false to the stored ConsentCallback, which must be non-null.
 */
package com.zalbeto.ads;

import com.zalbeto.ads.api.LogLevel;

/**
 * Reports consent as false when no form can be shown.
 */
public final class ConsentFormUnavailableTask extends BidTask {
    public final ConsentCallback callback;

    public ConsentFormUnavailableTask(ConsentCallback consentCallback) {
        super();
        this.callback = consentCallback;
    }

    @Override
    public final void doTask() {
        AdSdk.log(LogLevel.DEBUG, "TCF2Manager", "loadConsentForm: form is not available");
        this.callback.onConsentResult(false);
    }
}
